/*
 * Retrofit POST that submits a user complaint to a full endpoint URL and returns an RxJava Single
 * of the reply. The complaint carries the package, channel, content, OAID, contact and the ad
 * issue.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * GroMore投诉反馈接口定义，用于用户提交广告投诉信息
 */
interface GroMoreFeedbackApi {

    /**
     * 提交用户反馈/投诉信息
     *
     * @param endpoint 投诉反馈地址
     * @param payload 投诉反馈请求体
     * @return 投诉反馈响应
     */
    @POST
    Single<FeedbackResponse> submitFeedback(
            @Url String endpoint, @Body FeedbackRequest payload);

    /**
     * Immutable body whose six String arguments map one-to-one onto the fields in order. Because
     * they share a type, a swapped pair at a call site would still compile.
     */
    final class FeedbackRequest {

        @SerializedName("packageName")
        private final String packageName;

        @SerializedName("channel")
        private final String channel;

        @SerializedName("feedbackContent")
        private final String feedbackContent;

        @SerializedName("oaid")
        private final String oaid;

        @SerializedName("contact")
        private final String contact;

        @SerializedName("adIssue")
        private final String adIssue;

        public FeedbackRequest(String packageName,
                               String channel,
                               String feedbackContent,
                               String oaid,
                               String contact,
                               String adIssue) {
            this.packageName = packageName;
            this.channel = channel;
            this.feedbackContent = feedbackContent;
            this.oaid = oaid;
            this.contact = contact;
            this.adIssue = adIssue;
        }
    }

    final class FeedbackResponse {

        @SerializedName("code")
        int code;

        @SerializedName("message")
        String message;

        /**
         * Declared as Object so any JSON shape is accepted. Gson fills it with maps, lists or
         * primitives, so callers must check the type before use.
         */
        @SerializedName("data")
        Object data;

        /**
         * Boxed so that an absent timestamp stays null.
         */
        @SerializedName("timestamp")
        Long timestamp;
    }
}
