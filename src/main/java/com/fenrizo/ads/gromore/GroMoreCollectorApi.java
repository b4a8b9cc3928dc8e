/*
 * Retrofit POST that sends one realtime revenue record per ad impression to a full URL and returns
 * an RxJava Single of the reply. RealtimeRevenueRequest is an immutable Gson body whose JSON keys
 * are pinned by @SerializedName. Its constructor takes every value except channel, impressionCount
 * and eventType, which it fixes so that each request reads as one GroMore impression.
 * UploadResponse and UploadData are filled by Gson from the reply.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.core.Single;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * GroMore 收集上报接口定义。
 * <p>
 * 用途：
 * 1. 将广告展示后的 ecpm 上报到后端数据收集服务。
 * 2. 请求体包含广告标识、渠道、应用信息和设备标识等字段。
 */
public interface GroMoreCollectorApi {

    /**
     * 实时收益上报。
     *
     * @param url     完整 POST 地址
     * @param payload 实时收益请求体
     * @return 上报响应
     */
    @POST
    Single<UploadResponse> uploadRealtimeRevenue(
            @Url String url,
            @Body RealtimeRevenueRequest payload);

    final class RealtimeRevenueRequest {
        @SerializedName("appId")
        private final String appId;

        @SerializedName("requestId")
        private final String requestId;

        @SerializedName("codeId")
        private final String codeId;

        @SerializedName("slotId")
        private final String slotId;

        @SerializedName("channel")
        private final String channel;

        @SerializedName("subChannel")
        private final String subChannel;

        /**
         * BigDecimal keeps the exact decimal value it is given, so the eCPM is not rounded through
         * binary floating point before serialization.
         */
        @SerializedName("ecpm")
        private final BigDecimal ecpm;

        @SerializedName("impressionCount")
        private final int impressionCount;

        @SerializedName("eventType")
        private final String eventType;

        @SerializedName("packageName")
        private final String packageName;

        @SerializedName("appVersion")
        private final String appVersion;

        @SerializedName("oaid")
        private final String oaid;

        @SerializedName("deviceId")
        private final String deviceId;

        @SerializedName("androidId")
        private final String androidId;

        @SerializedName("userId")
        private final String userId;

        @SerializedName("sdkName")
        private final String sdkName;

        @SerializedName("customSdkName")
        private final String customSdkName;

        @SerializedName("ritType")
        private final String ritType;

        @SerializedName("segmentId")
        private final String segmentId;

        @SerializedName("abTestId")
        private final String abTestId;

        @SerializedName("scenarioId")
        private final String scenarioId;

        @SerializedName("levelTag")
        private final String levelTag;

        /**
         * Integer rather than int, so a null value stays null instead of becoming 0.
         */
        @SerializedName("reqBiddingType")
        private final Integer reqBiddingType;

        /**
         * Stored by reference. The constructor takes a LinkedHashMap, so entries are written in
         * insertion order.
         */
        @SerializedName("customData")
        private final Map<String, String> customData;

        /**
         * Client-side timestamp supplied by the caller; its unit is not fixed here.
         */
        @SerializedName("clientTs")
        private final long clientTs;

        /**
         * Twenty-two positional arguments, nineteen of them Strings, so the compiler cannot catch
         * two swapped strings. Keep every call's argument order in step with this list.
         */
        public RealtimeRevenueRequest(String appId,
                                      String requestId,
                                      String codeId,
                                      String slotId,
                                      String subChannel,
                                      BigDecimal ecpm,
                                      String packageName,
                                      String appVersion,
                                      String oaid,
                                      String deviceId,
                                      String androidId,
                                      String userId,
                                      String sdkName,
                                      String customSdkName,
                                      String ritType,
                                      String segmentId,
                                      String abTestId,
                                      String scenarioId,
                                      String levelTag,
                                      Integer reqBiddingType,
                                      LinkedHashMap<String, String> customData,
                                      long clientTs) {
            this.appId = appId;
            this.requestId = requestId;
            this.codeId = codeId;
            this.slotId = slotId;
            // Not a parameter: every request reports channel "gromore", while subChannel carries
            // the caller's value.
            this.channel = "gromore";
            this.subChannel = subChannel;
            this.ecpm = ecpm;
            // Every request counts as exactly one impression of event type IMPRESSION.
            this.impressionCount = 1;
            this.eventType = "IMPRESSION";
            this.packageName = packageName;
            this.appVersion = appVersion;
            this.oaid = oaid;
            this.deviceId = deviceId;
            this.androidId = androidId;
            this.userId = userId;
            this.sdkName = sdkName;
            this.customSdkName = customSdkName;
            this.ritType = ritType;
            this.segmentId = segmentId;
            this.abTestId = abTestId;
            this.scenarioId = scenarioId;
            this.levelTag = levelTag;
            this.reqBiddingType = reqBiddingType;
            this.customData = customData;
            this.clientTs = clientTs;
        }
    }

    /**
     * Reply envelope. code is an int, so a missing key reads as 0.
     */
    final class UploadResponse {
        @SerializedName("code")
        int code;

        @SerializedName("message")
        String message;

        @SerializedName("data")
        UploadData data;
    }

    /**
     * Only the message and the echoed request id are mapped; Gson ignores any other keys in the
     * data object.
     */
    final class UploadData {
        @SerializedName("message")
        String message;

        @SerializedName("requestId")
        String requestId;
    }
}
