package oauth;

import com.fenrizo.ads.gromore.AdRuntimeInfo;
import com.fenrizo.ads.gromore.SdkInitializer;

/** The app's runtime info (app id, package, version) for the sign-in requests. */
public final class RuntimeProvider {
    private RuntimeProvider() {
    }

    public static AdRuntimeInfo current() {
        return AdRuntimeInfo.createSafe(SdkInitializer.instance.context, false);
    }
}
