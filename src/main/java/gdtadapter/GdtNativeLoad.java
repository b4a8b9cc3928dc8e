package gdtadapter;

import android.util.SparseArray;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import java.util.function.Function;

/** The app's GDT native ad load: its loader, slot settings and event sink. */
public class GdtNativeLoad {
    public MediationAdLoaderBaseFunction loader;
    public MediationAdSlotValueSet slotValueSet;
    public Function<SparseArray<Object>, Object> bridgeFunction;
}
