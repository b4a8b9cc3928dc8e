/*
 * Holds the GDT interstitial ad and the mediation loader it was loaded for, as a mediation ad
 * bridge.
 */
package mediation;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/** The app's GDT interstitial load for the mediation. */
public class GdtInterstitialLoader extends MediationBaseAdBridge {
    public MediationAdLoaderBaseFunction loader;
    public UnifiedInterstitialAD interstitialAD;
}
