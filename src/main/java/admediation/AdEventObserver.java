package admediation;

/** Marks an observer of the ad mediation's events. */
public interface AdEventObserver {
}
