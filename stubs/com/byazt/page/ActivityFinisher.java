package com.byazt.page;

import android.app.Activity;

/** Stand-in for the GroMore SDK's page closer (an outside ad service, not rebuilt). */
public final class ActivityFinisher {
    private ActivityFinisher() {
    }

    public static void finish(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
