package gdt.interstitial;

import android.util.SparseArray;
import java.util.function.Function;

/** The app's GDT express ad load and its event sink. */
public class GdtExpressAdapter {
    public Function<SparseArray<Object>, Object> bridgeFunction;
}
