/*
 * Wraps one loaded GDT native ad for the mediation, keeping the load that produced it, the ad data
 * and the slot settings, and storing the given bridge as the base class's event sink.
 */
package gdtadapter;

import android.util.SparseArray;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import java.util.function.Function;

/** The app's GDT native ad, loaded for a native ad load. */
public class GdtNativeAdItem extends MediationNativeAd {
    public final String tag = "TMe";
    public final GdtNativeLoad callback;
    public final NativeUnifiedADData data;
    public final MediationAdSlotValueSet slotValueSet;

    public GdtNativeAdItem(GdtNativeLoad callback, NativeUnifiedADData data, MediationAdSlotValueSet slotValueSet,
                        Function<SparseArray<Object>, Object> bridge) {
        this.callback = callback;
        this.data = data;
        this.slotValueSet = slotValueSet;
        // mGMAd is the inherited field the bridge goes into.
        this.mGMAd = bridge;
    }
}
