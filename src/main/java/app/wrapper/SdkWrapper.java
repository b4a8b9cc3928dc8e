package app.wrapper;

/** The GroMore SDK start whose waiting callbacks a failed start answers. */
public final class SdkWrapper {
    public final Object permissionRequest;

    public SdkWrapper(Object permissionRequest) {
        this.permissionRequest = permissionRequest;
    }
}
