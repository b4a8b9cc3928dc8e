package gdt.interstitial;

import android.util.SparseArray;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import java.util.function.Function;

/** The app's GDT interstitial load: the ad, the shown ad and the event sink. */
public class GdtInterstitialAdapter {
    public UnifiedInterstitialAD interstitialAD;
    public GdtInterstitialPayload callback;
    public Function<SparseArray<Object>, Object> bridgeFunction;
}
