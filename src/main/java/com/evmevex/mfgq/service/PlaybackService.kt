package com.evmevex.mfgq.service

import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.evmevex.mfgq.app.PlayViewModel

/**
 * Publishes the app's one ExoPlayer, PlayViewModel's, as a media session, so controllers and the
 * system media controls drive the same playback the screens show.
 */
class PlaybackService : MediaSessionService() {

    private var session: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        session = MediaSession.Builder(this, PlayViewModel.fromApplication(application).player).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        // The player belongs to PlayViewModel and outlives the session.
        session?.release()
        session = null
        super.onDestroy()
    }
}
