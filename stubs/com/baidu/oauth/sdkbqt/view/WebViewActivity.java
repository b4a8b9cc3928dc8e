package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

/**
 * Stand-in for Baidu OAuth's sign-in page (an outside sign-in service, not rebuilt): the page's
 * title view, its web view (c), its "signed in" (f) and "finish on error" (e) flags, and the error
 * result intent.
 */
public class WebViewActivity extends Activity {
    public TextView b_3;
    public OauthWebView c;
    public boolean e;
    public boolean f;

    /** The result intent for an error code. */
    public static Intent a(Activity activity, int errorCode) {
        return new Intent().putExtra("extra_oauth_error_code", errorCode);
    }
}
