/*
 * Holds a loaded GDT native ad's data, its event relay and a released flag.
 */
package gdt.interstitial;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import nativead.NativeAdEventRelay;

/** A loaded GDT native ad. */
public class GdtNativeItem {
    public boolean released;
    public NativeAdEventRelay eventListener;
    public NativeUnifiedADData adData;
}
