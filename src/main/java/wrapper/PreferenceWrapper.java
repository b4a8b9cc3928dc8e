package wrapper;

import android.content.Context;

/** The activation report's preferences: which key was reported and the time still to report. */
public final class PreferenceWrapper {
    public final Object preferences;

    public PreferenceWrapper(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("gromore_activation", Context.MODE_PRIVATE);
    }
}
