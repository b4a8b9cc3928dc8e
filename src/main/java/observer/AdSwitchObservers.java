package observer;

import com.fenrizo.ads.gromore.ReadyListener;

import java.util.LinkedHashSet;
import java.util.Set;

/** Who hears the ad switch flip, and the state they last heard; guarded by lock. */
public final class AdSwitchObservers {
    public static final Object lock = new Object();
    public static boolean enabled;
    public static final Set<ReadyListener> observers = new LinkedHashSet<>();

    private AdSwitchObservers() {
    }
}
