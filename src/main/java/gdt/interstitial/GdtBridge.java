package gdt.interstitial;

import android.util.SparseArray;

import java.util.function.Function;

/** A GDT ad the mediation follows: its events go to the bridge as keyed SparseArrays. */
public class GdtBridge {
    public Function<SparseArray<Object>, Object> bridge;

    /** Sends a click (event 60004) when a bridge is set. */
    public void notifyClicked() {
        if (bridge != null) {
            SparseArray<Object> array = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60004, array, -99999987, -99999985, Void.class);
            bridge.apply(array);
        }
    }
}
