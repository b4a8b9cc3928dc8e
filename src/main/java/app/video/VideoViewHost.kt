package app.video

import android.view.SurfaceView

/** An ad video's view and the surface it plays on. */
class VideoViewHost(@JvmField val surfaceView: SurfaceView)
