package mediation;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

/** The app's GDT native video ad. */
public class GdtNativeVideoAd extends MediationNativeAd {
}
