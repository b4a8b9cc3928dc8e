/*
 * Wraps an AdMediaHandler so each event is forwarded only while the shared GroMoreAdHolder gate is
 * unreleased. onSelect and onMessage forward once and then release the gate. After either one
 * fires, every later event is dropped, including a second onSelect or onMessage.
 */
package app.ads;

import app.ui.handlers.AdMediaHandler;

import com.fenrizo.ads.gromore.ActivationTracker;
import com.fenrizo.ads.gromore.GroMoreAdHolder;

// Release-gate wrapper around an ad callback: once the gate is released
// every callback is suppressed.
public final class GatedAdCallback extends AdMediaHandler {

    public final GroMoreAdHolder gate;

    public final AdMediaHandler delegate;

    public GatedAdCallback(GroMoreAdHolder gate, AdMediaHandler delegate) {
        super(5);
        this.gate = gate;
        this.delegate = delegate;
    }

    @Override
    public final void onCreate() {
        // forward only while the gate has not been released
        if (!gate.released) delegate.onCreate();
    }

    @Override
    public final void onBind() {
        if (!gate.released) delegate.onBind();
    }

    @Override
    public final void onLoaded(ActivationTracker info) {
        if (!gate.released) delegate.onLoaded(info);
    }

    @Override
    public final void onFinish() {
        if (!gate.released) delegate.onFinish();
    }

    @Override
    public final void onSelect(int state) {
        if (gate.released) return;
        delegate.onSelect(state);
        // Release comes after forwarding, so the delegate sees this event before the gate closes.
        gate.release();
    }

    @Override
    public final void onMessage(int code, String reason) {
        if (gate.released) return;
        delegate.onMessage(code, reason);
        // Same one-shot pattern as onSelect: a message followed by a selection delivers only the
        // message.
        gate.release();
    }

    @Override
    public final void onLayout() {
        if (!gate.released) delegate.onLayout();
    }
}
