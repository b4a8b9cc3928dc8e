/*
 * Holds either a built feedback request with a null error, or an error message with no request;
 * submitFeedback checks the error first.
 */
package com.fenrizo.ads.gromore;

public final class FeedbackResult {

    public final GroMoreFeedbackApi.FeedbackRequest request;
    public final String error;

    public FeedbackResult(String error, GroMoreFeedbackApi.FeedbackRequest request) {
        this.request = request;
        this.error = error;
    }

    public static FeedbackResult failure(String error) {
        return new FeedbackResult(error, null);
    }
}
