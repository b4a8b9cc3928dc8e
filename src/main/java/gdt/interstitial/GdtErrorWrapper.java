package gdt.interstitial;

import com.qq.e.comm.util.AdError;

/** A GDT load error handed to the mediation. */
public class GdtErrorWrapper {
    public final AdError error;

    public GdtErrorWrapper(AdError error) {
        this.error = error;
    }
}
