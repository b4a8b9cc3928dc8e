package activation;

import adsource.AdSource;

/** The GroMore SDK as the source of a full-screen ad slot's ads. */
public final class GroMoreAdSource implements AdSource {
    public final int kind;

    public GroMoreAdSource(int kind) {
        this.kind = kind;
    }
}
