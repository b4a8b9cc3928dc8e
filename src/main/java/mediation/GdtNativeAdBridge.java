package mediation;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** The app's GDT native ad as the mediation sees it. */
public class GdtNativeAdBridge extends MediationBaseAdBridge {
}
