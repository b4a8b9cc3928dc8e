package mediation;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

/** The app's GDT express video ad. */
public class GdtExpressVideoAd extends MediationNativeAd {
}
