package app.wrapper;

/** Hears a device signal that can change the ad switch, such as a screenshot. */
public interface TrackerListener {
    void emitSignal(String reason);
}
