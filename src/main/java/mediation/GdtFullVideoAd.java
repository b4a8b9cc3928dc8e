package mediation;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** The app's GDT full-screen video ad. */
public class GdtFullVideoAd extends MediationBaseAdBridge {
}
