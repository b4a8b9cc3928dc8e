package app.media;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;

import app.playback.PlaybackListener;
import app.video.VideoViewHost;

import java.util.concurrent.CopyOnWriteArrayList;

// On media completion it resets the player, notifies every registered
// PlaybackListener and re-applies the video surface format.
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AdListenerHub listeners;
    public final VideoViewHost videoView;

    public PlaybackCompletionListener(AdListenerHub listeners, VideoViewHost videoView) {
        this.listeners = listeners;
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // reset the player and notify every listener
        mp.reset();
        // Size is re-read on every pass, so a listener appended during the loop is also notified
        // in this pass.
        for (int i = 0; i < ((CopyOnWriteArrayList) listeners.target).size(); i++) {
            ((PlaybackListener) ((CopyOnWriteArrayList) listeners.target).get(i)).target.onPlaybackFinished();
        }
        // switch the surface format to opaque and back to transparent
        videoView.surfaceView.getHolder().setFormat(PixelFormat.OPAQUE);
        // The holder always ends on TRANSPARENT, the same format it ends on after every
        // completion.
        videoView.surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }
}
