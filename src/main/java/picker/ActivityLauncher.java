package picker;

import android.content.Intent;

/** Starts an activity for a result. */
public interface ActivityLauncher {
    void startActivityForResult(Intent intent, int requestCode);
}
