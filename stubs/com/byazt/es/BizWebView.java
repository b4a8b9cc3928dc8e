package com.byazt.es;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the GroMore SDK's landing page web view (an outside ad service, not rebuilt). */
public class BizWebView extends WebView {
    public BizWebView(Context context) {
        super(context);
    }
}
