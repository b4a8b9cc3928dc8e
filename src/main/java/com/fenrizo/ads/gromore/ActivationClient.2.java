package com.fenrizo.ads.gromore;

import app.ads.helper.AdHelper;
import network.ApiFactory;
import util.SpUtil;

public abstract class ActivationClient {

    /**
     * Created once when the class loads and shared by all callers.
     */
    public static final GroMoreActivationApi activationApi
            = (GroMoreActivationApi) ApiFactory.create(GroMoreActivationApi.class);

    /**
     * Logs the failure, records the message, then stores the code on the given context.
     */
    public static void reportActivationFailure(AdHelper activationContext, int code, String message) {
        GroMoreLog.logWarnIfDebug("GroMoreActivation", "Activation report failed. code=" + code);
        SpUtil.record(message, "activation report failed");
        activationContext.setCode(code);
    }
}
