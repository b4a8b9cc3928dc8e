package adsetup;

/** The ad-feedback prompt's settings: how many closed ads it waits for and what opens the form. */
public final class FeedbackConfig {
    public int triggerCount;
    public androidx.core.view.inputmethod.a_2 listener;
}
