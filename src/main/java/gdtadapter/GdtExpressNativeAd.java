package gdtadapter;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

/** The app's GDT express ad adapter. */
public class GdtExpressNativeAd extends MediationNativeAd {
}
