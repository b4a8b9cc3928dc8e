package gdtadapter;

import android.util.SparseArray;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import java.util.function.Function;

/** The app's GDT reward video adapter: the loaded ad, its loader, slot settings and event sink. */
public class GdtRewardVideoAd extends MediationBaseAdBridge {
    public Function<SparseArray<Object>, Object> bridgeFunction;
    public RewardVideoAD rewardVideoAD;
    public MediationAdLoaderBaseFunction loader;
    public MediationAdSlotValueSet slotValueSet;
}
