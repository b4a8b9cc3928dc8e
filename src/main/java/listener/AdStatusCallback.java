package listener;

/** Marks what follows an ad's status. */
public interface AdStatusCallback {
}
