package listener;

/**
 * The app's ad listener base: what happens to a full-screen ad. Every callback does nothing here;
 * kind tells the app's listeners apart (3 forwards a page-open ad, 5 waits for the OAID, 8 is the
 * global listener the feedback prompt answers to).
 */
public class AdListenerBase {
    public final int kind;

    public AdListenerBase(int kind) {
        this.kind = kind;
    }

    public void onCachedAd() {
    }

    public void onShownAd() {
    }

    public void onClickedAd() {
    }

    public void onRewardArrivedAd() {
    }

    public void onSkippedAd() {
    }

    public void onClosedAd() {
    }

    public void onErrorAd(int code, String message) {
    }

    public void onError(int code, String message) {
        onErrorAd(code, message);
    }

    public void onLoadFailed(int code, String message) {
        onErrorAd(code, message);
    }
}
