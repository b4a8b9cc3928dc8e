package adloader;

/** What loads a reward ad slot's ads. */
public interface AdLoader {
}
