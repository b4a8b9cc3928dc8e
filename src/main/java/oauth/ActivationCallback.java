package oauth;

/** Posted by the page's script to the main thread: kind 0 shows the page's loading view, 1 hides it. */
public final class ActivationCallback implements Runnable {
    public final OauthJsHandler handler;
    public final int kind;

    public ActivationCallback(OauthJsHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        handler.host.setLoading(kind == 0);
    }
}
