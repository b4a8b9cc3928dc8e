package base;

import android.content.Intent;

/** Results of the sign-in page. */
public final class OAuthResultIntent {
    private OAuthResultIntent() {
    }

    /** The result a failed sign-in page hands back: the error code and its message. */
    public static Intent buildResultIntent(int errorCode, String message) {
        return new Intent().putExtra("extra_oauth_error_code", errorCode).putExtra("extra_oauth_error_msg", message);
    }
}
