package adsetup;

import android.content.Context;

import feedback.FeedbackDialogManager;
import listener.AdListenerBase;

/** Where the started ad stack keeps its context and settings. */
public final class AdRuntime {
    public static Context context;
    public static AdSetupConfig config;
    /** The feedback prompt answers to the app's global ad listener. */
    public static final Dispatcher dispatcher = new Dispatcher();

    private AdRuntime() {
    }

    public static final class Dispatcher {
        public AdListenerBase getListener() {
            return FeedbackDialogManager.adConfig;
        }

        public void setListener(AdListenerBase listener) {
            FeedbackDialogManager.adConfig = listener;
        }
    }
}
