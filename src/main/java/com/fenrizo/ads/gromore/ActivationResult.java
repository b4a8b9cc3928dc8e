package com.fenrizo.ads.gromore;

/**
 * Outcome of preparing an activation request: the resolved endpoint, the timestamp
 * used, the payload, or a human-readable error message.
 */
public final class ActivationResult {
    public final String endpoint;
    public final long activationTime;
    public final GroMoreActivationApi.ActivationRequest payload;
    public final String errorMessage;

    /**
     * errorMessage is null on success; every failure from activateSync has a null endpoint and
     * payload and activationTime -1.
     */
    public ActivationResult(String endpoint, long activationTime,
                     GroMoreActivationApi.ActivationRequest payload, String errorMessage) {
        this.endpoint = endpoint;
        this.activationTime = activationTime;
        this.payload = payload;
        this.errorMessage = errorMessage;
    }
}
