package activation;

/** Marks a listener the activation flow hands events to. */
public interface ActivationListener {
}
