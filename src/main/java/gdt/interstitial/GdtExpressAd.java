package gdt.interstitial;

/** The app's GDT express ad. */
public class GdtExpressAd extends GdtBridge {
}
