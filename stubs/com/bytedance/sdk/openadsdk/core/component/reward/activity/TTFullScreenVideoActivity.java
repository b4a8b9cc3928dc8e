package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the GroMore SDK's full-screen video page (an outside ad service, not rebuilt): the
 * flag its one report is sent under, the ad and the report's reason.
 */
public class TTFullScreenVideoActivity extends Activity {
    public final AtomicBoolean wk_2 = new AtomicBoolean(false);
    public Object nh_2;
    public Object ra_2;
}
