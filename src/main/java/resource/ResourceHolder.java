package resource;

import release.ReleaseHandle;

/** Holds a resource until it is released. */
public class ResourceHolder {
    public ReleaseHandle handle;
}
