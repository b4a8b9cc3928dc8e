package sdk;

/** Marks what hears a failed SDK start. */
public interface StartFailureListener {
}
