package adsdk;

import com.byazt.zh.or;

/** Stand-in for the GroMore SDK's singleton. */
public final class SdkHolder {
    public static final or instance = new or();

    private SdkHolder() {
    }
}
