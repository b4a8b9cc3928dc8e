package loader;

import android.util.Log;

import adsetup.AdCallbackAdapter;

import com.fenrizo.ads.gromore.ActivationManager;
import com.fenrizo.ads.gromore.FeedbackCallback;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.ReadyListener;
import com.fenrizo.ads.gromore.RetryErrorPredicate;
import com.fenrizo.ads.gromore.SdkInitializer;

import events.StatusDispatcher;

/**
 * The ad stack's controller: the shared state, the activation reporter, the SDK start that an ad
 * switch turned on requests, and the global listener every ad event reaches.
 */
public final class AdLoadController {
    public final SdkInitializer state;
    public final RetryErrorPredicate retryPredicate = new RetryErrorPredicate();
    public final ActivationManager activation;
    public final StatusDispatcher dispatcher = new StatusDispatcher(this);
    /** Hears the ad switch result a later start hands back. */
    public final ReadyListener startupCallback = new ReadyListener() {
        @Override
        public void onReady() {
            Log.i("GroMoreAdSwitch", "Ads are on.");
        }

        @Override
        public void onError(int code, String reason) {
            Log.i("GroMoreAdSwitch", "Ads are off. code=" + code + ", reason=" + reason);
        }
    };
    public volatile AdCallbackAdapter listener;

    public AdLoadController(SdkInitializer state, ActivationManager activation) {
        this.state = state;
        this.activation = activation;
    }

    public void setListener(AdCallbackAdapter listener) {
        this.listener = listener;
    }

    /** Starts the GroMore SDK; a start already running or done only answers the callback. */
    public void requestLoad(FeedbackCallback callback) {
        GroMoreSdk.startupChain.startAds(callback);
    }
}
