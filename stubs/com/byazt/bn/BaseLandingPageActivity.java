package com.byazt.bn;

import android.app.Activity;

import com.byazt.es.BizWebView;

/** Stand-in for the GroMore SDK's ad landing page (an outside ad service, not rebuilt): its web view and url. */
public class BaseLandingPageActivity extends Activity {
    public BizWebView np;
    public String or_2;
}
