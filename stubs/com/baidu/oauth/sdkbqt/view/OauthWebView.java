package com.baidu.oauth.sdkbqt.view;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;

/**
 * Stand-in for Baidu OAuth's sign-in web view (an outside sign-in service, not rebuilt): a plain
 * WebView that loads a URL with query parameters added.
 */
public class OauthWebView extends WebView {
    public OauthWebView(Context context) {
        super(context);
    }

    /** Loads url with each parameter appended to its query. */
    public void f(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        loadUrl(builder.build().toString());
    }
}
