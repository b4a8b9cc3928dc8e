package gdtadapter;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** The app's GDT full-screen video adapter. */
public class GdtFullVideoAd extends MediationBaseAdBridge {
}
