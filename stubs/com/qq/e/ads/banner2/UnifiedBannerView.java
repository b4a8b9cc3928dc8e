package com.qq.e.ads.banner2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: a banner ad view. */
public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Context context) {
        super(context);
    }
}

