package gdt.interstitial;

import android.util.SparseArray;
import android.view.View;
import java.util.function.Function;

/** A loaded GDT ad as the mediation sees it, with its view and event sink. */
public class GdtAdWrapper {
    public final int kind;
    public View view;
    public Function<SparseArray<Object>, Object> bridge;

    public GdtAdWrapper(int kind) {
        this.kind = kind;
    }
}
