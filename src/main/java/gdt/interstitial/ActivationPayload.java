package gdt.interstitial;

import com.qq.e.comm.util.AdError;

/** A GDT load error handed to the mediation. */
public class ActivationPayload {
    public final AdError error;

    public ActivationPayload(AdError error) {
        this.error = error;
    }
}
