package gdtadapter;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;

/** The app's GDT feed ad adapter. */
public class GdtFeedAd extends MediationNativeAd {
}
