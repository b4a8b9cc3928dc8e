package gdt.interstitial;

/** The app's GDT native ad. */
public class GdtNativeAd extends GdtBridge {
}
