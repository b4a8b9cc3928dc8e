/*
 * Callbacks an ad source reports to its consumer, plus a readiness query.
 */
package app.ads;

// Ad-lifecycle callback interface.
public interface AdCallback {
    void onCachedReady();
    void onLoadSuccess();
    void onFail();
    void onClosed();
    boolean isReady();
}
