/*
 * Retrofit GET that fetches the ad on/off switch from a full URL with caller-supplied query
 * parameters and maps the JSON reply to AdSwitchResponse. Every data field is a boxed or reference
 * type, so keys missing from the reply stay null rather than defaulting.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

interface GroMoreAdSwitchApi {

    /**
     * Each map entry becomes one query parameter appended to the given URL.
     */
    @GET
    Single<AdSwitchResponse> getAdSwitch(@Url String url, @QueryMap Map<String, String> query);

    final class AdSwitchResponse {
        @SerializedName("code")
        int code;

        @SerializedName("message")
        String message;

        @SerializedName("data")
        AdSwitchData data;
    }

    final class AdSwitchData {
        @SerializedName("adEnabled")
        Boolean adEnabled;

        @SerializedName("mode")
        String mode;

        @SerializedName("modeLabel")
        String modeLabel;

        @SerializedName("disabledReason")
        String disabledReason;

        @SerializedName("ttlSeconds")
        Integer ttlSeconds;

        @SerializedName("serverTime")
        Long serverTime;
    }
}
