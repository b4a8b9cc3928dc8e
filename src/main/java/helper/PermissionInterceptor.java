package helper;

/** What a permission request passes to the request UI; kind 10 is the one most requests share. */
public final class PermissionInterceptor {
    public final int kind;

    public PermissionInterceptor(int kind) {
        this.kind = kind;
    }
}
