package app.provider;

import android.net.Uri;
import android.provider.MediaStore;

/** Content URIs the platform wrappers query: the shared downloads collection. */
public final class ProviderUris {
    public static final Uri CONTENT_URI = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

    private ProviderUris() {
    }
}
