package release;

/** Frees a held resource. */
public interface ReleaseHandle {
    void release();
}
