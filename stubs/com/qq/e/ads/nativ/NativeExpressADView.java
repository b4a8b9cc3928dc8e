package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: an express ad view. */
public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }
}

