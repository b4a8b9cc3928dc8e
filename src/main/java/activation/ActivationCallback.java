package activation;

import adsource.AdSource;

/** The GroMore SDK as the source of a full-screen ad slot's ads. */
public final class ActivationCallback implements AdSource {
    public final int kind;

    public ActivationCallback(int kind) {
        this.kind = kind;
    }
}
