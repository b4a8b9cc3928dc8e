package androidx.constraintlayout.motion.widget;

import java.util.HashMap;

/** A helper of the app's. */
public final class BindingTags {
    private BindingTags() {
    }

    /** Puts two data binding layout tags into the map, each with its layout id. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void put(int firstId, HashMap map, String firstTag, int secondId, String secondTag) {
        map.put(firstTag, firstId);
        map.put(secondTag, secondId);
    }
}
