/*
 * Immutable holder that groups an activation logger, the listener that got the result and a reason
 * string, exposed through the Outcome type.
 */
package com.fenrizo.ads.gromore;

import app.ads.helper.AdHelper;

public final class ActivationOutcome implements Outcome {
    public final ActivationLogger config;
    public final AdHelper state;
    public final String reason;

    public ActivationOutcome(ActivationLogger config, AutoActivationListener state, String reason) {
        this.config = config;
        this.state = state;
        this.reason = reason;
    }
}
