/*
 * Retrofit declarations that POST activation data as JSON, either one record or a list in a single
 * call, each returning an RxJava Single of the server reply. @Url sends each call to the full
 * endpoint passed in rather than to a path on the client's base URL. The nested classes are the
 * Gson body and reply shapes; @SerializedName pins the JSON keys, so renaming a Java field does
 * not change the wire format.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * GroMore激活上报接口定义
 */
interface GroMoreActivationApi {

    /**
     * 上报激活信息到后端服务
     *
     * @param endpoint 后端上报地址
     * @param payload 激活上报请求体
     * @return 激活上报响应
     */
    @POST
    Single<ActivationResponse> reportActivation(
            @Url String endpoint, @Body ActivationRequest payload);

    /**
     * 批量上报激活信息到后端服务
     *
     * @param endpoint 后端批量上报地址
     * @param payload 激活上报请求体列表
     * @return 批量激活上报响应
     */
    @POST
    Single<ActivationResponse> reportActivationBatch(
            @Url String endpoint, @Body List<ActivationRequest> payload);

    /**
     * Immutable request body. The constructor takes nine values and sets imeiMd5 and deviceInfo to
     * null, so those two keys never carry data from this class.
     */
    final class ActivationRequest {
        @SerializedName("appId")
        private final String appId;

        @SerializedName("oaid")
        private final String oaid;

        @SerializedName("imeiMd5")
        private final String imeiMd5;

        @SerializedName("androidId")
        private final String androidId;

        @SerializedName("channel")
        private final String channel;

        @SerializedName("productName")
        private final String productName;

        @SerializedName("bundleName")
        private final String bundleName;

        @SerializedName("packageName")
        private final String packageName;

        @SerializedName("osType")
        private final String osType;

        /**
         * Serialized as a JSON number; the unit is whatever the caller passes.
         */
        @SerializedName("activationTime")
        private final long activationTime;

        @SerializedName("deviceInfo")
        private final Map<String, Object> deviceInfo;

        public ActivationRequest(
                String appId,
                String oaid,
                String androidId,
                String channel,
                String productName,
                String bundleName,
                String packageName,
                String osType,
                long activationTime) {
            this.appId = appId;
            this.oaid = oaid;
            this.imeiMd5 = null;
            this.androidId = androidId;
            this.channel = channel;
            this.productName = productName;
            this.bundleName = bundleName;
            this.packageName = packageName;
            this.osType = osType;
            this.activationTime = activationTime;
            this.deviceInfo = null;
        }
    }

    /**
     * Fields are package-private and mutable so Gson can fill them. success is a Boolean object
     * and stays null when the key is absent.
     */
    final class ActivationResponse {
        @SerializedName("code")
        int code;

        @SerializedName("message")
        String message;

        @SerializedName("data")
        ActivationResultData data;

        @SerializedName("success")
        Boolean success;
    }

    /**
     * The counts are Integer, so a missing key stays null instead of 0 and callers can tell an
     * absent count from zero.
     */
    final class ActivationResultData {
        @SerializedName("message")
        String message;

        @SerializedName("successCount")
        Integer successCount;

        @SerializedName("failCount")
        Integer failCount;

        @SerializedName("totalCount")
        Integer totalCount;
    }
}
