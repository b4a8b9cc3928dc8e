/*
 * Prepares, without sending, an activation payload built from the runtime config, manifest
 * metadata and device identifiers. activate first calls buildRequest, which resolves the endpoint
 * through ActivationEndpoint, then the app id, product code and app mark, and stops at the first
 * one that is missing. activate then picks the device ids and the activation time and packs
 * everything into an ActivationResult. A failed check yields a result with a null endpoint, an
 * activationTime of -1 and an errorMessage.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.Locale;

import app.ads.helper.AdHelper;
import app.media.AdListenerHub;
import network.ApiFactory;
import common.MetaDataReader;
import util.AdLogger;
import util.SpUtil;

/**
 * Builds SDK activation requests.
 */
public final class ActivationClient {

    /**
     * Built once by ApiFactory from the interface class when this class loads, and shared by all
     * callers.
     */
    public static final GroMoreActivationApi activationApi
            = (GroMoreActivationApi) ApiFactory.create(GroMoreActivationApi.class);

    /**
     * Logs the failure with its message, then stores the code on the given context.
     */
    public static void reportActivationFailure(AdHelper activationContext, int code, String message) {
        // The warning prints only while GroMoreLog.isDebugEnabled is true; the message goes
        // through SpUtil.orDefault with a fallback text.
        GroMoreLog.logWarnIfDebug("GroMoreActivation", "Activation report failed. code=" + code
                + ", message=" + SpUtil.orDefault(message, "activation report failed"));
        // The code is stored whether or not the warning printed.
        activationContext.setCode(code);
    }

    public final AdRuntimeInfo config;
    public final AdListenerHub identifiers;
    public final ActivationEndpoint endpoint;

    /**
     * config must be non-null here even though other methods null-check it, because the
     * ActivationEndpoint constructor reads its context and settings.
     */
    public ActivationClient(AdRuntimeInfo config) {
        this.config = config;
        this.identifiers = new AdListenerHub(config);
        this.endpoint = new ActivationEndpoint(config);
    }

    /**
     * Time rule: 1700000000000 is at least 10^12 and is kept. 1700000000, a seconds value, is
     * below that and fails even when automatic is true, because the current time is used only when
     * activationTimeMs is null and automatic is true.
     */
    public final ActivationResult activate(OaidSnapshot params, Long activationTimeMs, boolean automatic) {
        ActivationRequest request = buildRequest(params);
        // A failed buildRequest carries only errorMessage, which is passed on unchanged.
        if (request.errorMessage != null) {
            return new ActivationResult(null, -1L, null, request.errorMessage);
        }

        // Device ids are read only while autoActivate is on; otherwise both stay null and the
        // check at the next guard returns its error.
        boolean isAutoActivate = this.config != null && this.config.autoActivate;
        String imeiMd5 = null;
        String androidId = null;
        if (isAutoActivate) {
            androidId = ((DeviceIdentifier) identifiers.target).getAndroidId();
            String oaid = AdLogger.trimToNull(params.oaid);
            // A non-null trimToNull result for the OAID wins over the DeviceIdentifier device id;
            // either one fills the imeiMd5 slot of the payload.
            String deviceId = oaid != null ? oaid : ((DeviceIdentifier) identifiers.target).getDeviceId();
            imeiMd5 = deviceId;
        }
        if (imeiMd5 == null && androidId == null) {
            return new ActivationResult(null, -1L, null, "at least one of oaid/imeiMd5/androidId is required");
        }

        Long activationTime = null;
        if (activationTimeMs != null) {
            // 10^12 is the smallest 13-digit number; this check is only a lower bound.
            if (activationTimeMs >= 1000000000000L) {
                activationTime = activationTimeMs;
            }
        } else if (automatic) {
            activationTime = System.currentTimeMillis();
        }
        if (activationTime == null) {
            return new ActivationResult(null, -1L, null, "activationTime must be a 13-digit millisecond timestamp");
        }

        if (this.config != null && this.config.autoActivate) {
        }

        GroMoreActivationApi.ActivationRequest payload = new GroMoreActivationApi.ActivationRequest(
                request.appId,
                imeiMd5,
                androidId,
                request.track,
                request.channel,
                request.appMark,
                request.packageName,
                request.platform,
                activationTime
        );
        buildKey(request.packageName, request.track, request.channel, request.appMark);

        long timestamp = activationTime;
        String endpointUrl = request.endpoint;

        // On success errorMessage is null and the endpoint is the URL resolved in buildRequest.
        return new ActivationResult(endpointUrl, timestamp, payload, null);
    }

    /**
     * Joins the four parts with '|' and writes null as empty, so ("app", null, "ch", "m") gives
     * "app||ch|m"; a null part and an empty part give the same key.
     */
    public static String buildKey(String packageName, String track, String channel, String appMark) {
        return (packageName == null ? "" : packageName) + "|"
                + (track == null ? "" : track) + "|"
                + (channel == null ? "" : channel) + "|"
                + (appMark == null ? "" : appMark);
    }

    /**
     * No explicit URL is passed, so the endpoint is always the metadata base URL plus the
     * activation path.
     */
    public final ActivationRequest buildRequest(OaidSnapshot params) {
        String url = endpoint.buildUrl(null, "/api/v1/activation");

        // Only the config's appId is offered as a candidate.
        String resolvedAppId = MetaDataReader.firstNonEmpty(null, this.config == null ? null : this.config.appId);
        if (resolvedAppId == null) {
            return ActivationRequest.failure("appId is required");
        }

        String packageName = this.config == null ? null : this.config.packageName;
        String deviceModel = this.config == null ? null : this.config.channel;
        if (deviceModel == null) {
            deviceModel = "unknown";
        }
        // A missing channel becomes "unknown"; Locale.US keeps the lowercasing independent of the
        // device locale.
        deviceModel = deviceModel.toLowerCase(Locale.US);

        // settings must be an AdConfig, or this cast throws ClassCastException.
        String productName = this.config == null || this.config.settings == null ? null : ((AdConfig) this.config.settings).productCode;
        if (productName == null) {
            return ActivationRequest.failure("productName is required");
        }

        Context ctx = this.config == null ? null : this.config.context;
        String settingsAppMark = this.config == null ? null
                : (this.config.settings == null ? null : ((AdConfig) this.config.settings).appMark);
        // The settings' appMark is passed before the APP_MARK manifest value.
        String appMark = MetaDataReader.firstNonEmpty(settingsAppMark, MetaDataReader.getMetaValue(ctx, "APP_MARK"));
        if (appMark == null) {
            return ActivationRequest.failure("appMark is required");
        }

        String platform = "android".toLowerCase(Locale.US);

        return new ActivationRequest(
                url,
                resolvedAppId,
                deviceModel,
                productName,
                appMark,
                packageName,
                platform,
                null
        );
    }
}
