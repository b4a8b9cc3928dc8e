package gdt.interstitial;

/** The app's GDT reward video load. */
public class GdtRewardVideoAd extends GdtBridge {
    public GdtAdWrapper adWrapper;

    public void createAdWrapper() {
        if (adWrapper == null) {
            adWrapper = new GdtAdWrapper(1);
            adWrapper.bridge = bridge;
        }
    }
}
