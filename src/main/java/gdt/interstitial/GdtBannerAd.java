package gdt.interstitial;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/** The app's GDT banner load. */
public class GdtBannerAd extends GdtBridge {
    public UnifiedBannerView bannerView;
    public GdtAdWrapper adWrapper;

    /** Hands a failed banner load to the mediation as event 60001 with the wrapped error. */
    public static void handleNoAd(GdtBannerAd ad, AdError adError) {
        if (ad.bridge != null) {
            SparseArray<Object> array = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60001, array, -99999987, -99999985, Void.class);
            array.put(50006, new GdtErrorWrapper(adError));
            ad.bridge.apply(array);
        }
    }
}
