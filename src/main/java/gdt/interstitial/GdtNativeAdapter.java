package gdt.interstitial;

import android.util.SparseArray;
import com.qq.e.comm.util.AdError;
import java.util.function.Function;

/** The app's GDT native ad load and its event sink. */
public class GdtNativeAdapter {
    public Function<SparseArray<Object>, Object> bridgeFunction;

    /** Hands a failed native load to the mediation as event 60001 with the wrapped error. */
    public static void notifyLoadFailed(GdtNativeAdapter adapter, AdError adError) {
        if (adapter.bridgeFunction != null) {
            SparseArray<Object> array = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60001, array, -99999987, -99999985, Void.class);
            array.put(50006, new GdtErrorWrapper(adError));
            adapter.bridgeFunction.apply(array);
        }
    }
}
