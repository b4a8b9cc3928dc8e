/*
 * Receives a feedback submit outcome: success, or a failure code and message.
 */
package com.fenrizo.ads.gromore;

public interface FeedbackCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
