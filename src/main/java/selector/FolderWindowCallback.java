package selector;

/** A folder window's owner, told when the window opens and closes. */
public final class FolderWindowCallback {
    public final PickerPage page;

    public FolderWindowCallback(PickerPage page) {
        this.page = page;
    }
}
