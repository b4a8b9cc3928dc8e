package gdt.interstitial;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import nativead.NativeAdEventRelay;

/** A loaded GDT native ad of a splash load. */
public class GdtSplashNativeItem extends GdtBridge {
    public boolean released;
    public NativeAdEventRelay eventListener;
    public NativeUnifiedADData adData;
}
