package hooks;

import android.app.Activity;

/** Hears that an activity is ready. */
public interface ActivityHook {
    void onActivityReady(Activity activity);
}
