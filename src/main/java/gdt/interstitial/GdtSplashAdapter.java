package gdt.interstitial;

import android.util.SparseArray;
import com.qq.e.ads.splash.SplashAD;
import java.util.function.Function;

/** The app's GDT splash load: the ad, the shown ad and the event sink. */
public class GdtSplashAdapter {
    public SplashAD splashAD;
    public GdtSplashPayload payload;
    public Function<SparseArray<Object>, Object> bridgeFunction;
}
