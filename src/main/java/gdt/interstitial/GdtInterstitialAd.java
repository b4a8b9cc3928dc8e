/*
 * Holds a GDT interstitial and builds its payload on the first request.
 */
package gdt.interstitial;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/** The app's GDT interstitial load. */
public class GdtInterstitialAd extends GdtBridge {
    public UnifiedInterstitialAD interstitialAD;
    public GdtInterstitialPayload requestFactory;

    /**
     * Later calls keep the first payload, so set interstitialAD and bridge before the first call.
     */
    public void createAdWrapper() {
        if (requestFactory == null) {
            requestFactory = new GdtInterstitialPayload(1);
            requestFactory.interstitialAD = interstitialAD;
            requestFactory.bridge = bridge;
        }
    }
}
