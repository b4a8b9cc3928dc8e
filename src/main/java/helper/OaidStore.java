package helper;

import android.content.Context;
import util.AdLogger;

/** The OAID cache kept across launches. */
public final class OaidStore {
    private OaidStore() {
    }

    /** The OAID last resolved on this device, or null. */
    public static String readCachedOaid(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app == null) {
            return null;
        }
        return AdLogger.trimToNull(app.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).getString("oaid", null));
    }
}
