package hub;

/** Frees the ad resource it holds. */
public interface HubListener {
    void releaseAd();
}
