package gdt.interstitial;

import android.util.SparseArray;
import com.qq.e.ads.splash.SplashAD;
import java.util.function.Function;

/** A shown GDT splash ad and the event sink its clicks and closes go to. */
public class GdtSplashPayload {
    public final int kind;
    public SplashAD splashAD;
    public GdtSplashAdapter splashAdapter;
    public Function<SparseArray<Object>, Object> bridgeFunction;

    public GdtSplashPayload(int kind) {
        this.kind = kind;
    }
}
