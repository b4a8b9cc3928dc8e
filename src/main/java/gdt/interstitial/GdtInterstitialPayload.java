package gdt.interstitial;

import android.util.SparseArray;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import java.util.function.Function;

/** A shown GDT interstitial and the event sinks its clicks and closes go to. */
public class GdtInterstitialPayload {
    public final int kind;
    public UnifiedInterstitialAD interstitialAD;
    public Function<SparseArray<Object>, Object> bridgeFunction;
    public Function<SparseArray<Object>, Object> bridge;

    public GdtInterstitialPayload(int kind) {
        this.kind = kind;
    }
}
