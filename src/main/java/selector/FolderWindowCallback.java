package selector;

/** A folder window's owner, told when the window opens and closes. */
public final class FolderWindowCallback {
    public final ActivationRequestFactory factory;

    public FolderWindowCallback(ActivationRequestFactory factory) {
        this.factory = factory;
    }
}
