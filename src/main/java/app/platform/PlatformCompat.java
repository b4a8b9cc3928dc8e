package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Bundle;

import app.provider.ProviderUris;

import com.byazt.az.NetworkCallbackAdapter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

// Thin wrappers around platform APIs.
public abstract class PlatformCompat {

    // notification channel for the app downloader
    public static NotificationChannel createDownloadChannel() {
        // The id and name are fixed literals. Creating a channel again with the same id updates
        // the existing channel instead of adding one, so these values must stay the same across
        // releases.
        return new NotificationChannel("111111", "channel_appdownloader", NotificationManager.IMPORTANCE_DEFAULT);
    }

    // mute the channel sound
    public static void silenceChannel(NotificationChannel channel) {
        // Sound settings only take effect if they are set before the channel is first registered
        // with NotificationManager. After that, the user's settings win.
        channel.setSound(null, null);
    }

    // seek to the frame closest to the given position
    public static void seekPlayer(MediaPlayer player, long millis) {
        // SEEK_CLOSEST lands on the exact frame, which can be slower than seeking to a sync frame.
        player.seekTo(millis, MediaPlayer.SEEK_CLOSEST);
    }

    // query the provider with a projection and a query-args bundle
    public static Cursor queryContent(ContentResolver resolver, String[] args, Bundle bundle) {
        // The null CancellationSignal means this query cannot be cancelled once it starts.
        return resolver.query(ProviderUris.CONTENT_URI, args, bundle, null);
    }

    // request a network, giving up after 5 seconds
    public static void requestNetwork(ConnectivityManager manager, NetworkRequest request, NetworkCallbackAdapter callback) {
        // The timeout is in milliseconds and must be positive. If no network arrives within 5000
        // ms, the callback's onUnavailable fires.
        manager.requestNetwork(request, callback, 5000);
    }

    // create a symbolic link
    public static void createLink(Path link, Path target, FileAttribute[] attrs) throws IOException {
        // This throws FileAlreadyExistsException if the link path already exists, and
        // UnsupportedOperationException for attributes the file system cannot set atomically.
        Files.createSymbolicLink(link, target, attrs);
    }

    // AudioFocusRequest builder for transient focus
    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    // setWillPauseWhenDucked
    public static AudioFocusRequest.Builder pauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(true);
    }

    // setAcceptsDelayedFocusGain
    public static AudioFocusRequest.Builder enableDelayedFocusGain(AudioFocusRequest.Builder builder) {
        // build() throws unless a focus-change listener is also set on this builder.
        return builder.setAcceptsDelayedFocusGain(true);
    }
}
