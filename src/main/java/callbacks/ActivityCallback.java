package callbacks;

import android.app.Activity;

/** Hears an action an activity takes for a request code. */
public interface ActivityCallback {
    void onActivityAction(Activity activity, int requestCode, String action, boolean enforceVisibility);
}
