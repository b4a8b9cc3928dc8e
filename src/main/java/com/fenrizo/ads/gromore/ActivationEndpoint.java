/*
 * Keeps two untyped fields whose meaning depends on the constructor used, and serves two separate
 * roles. As a ReadyListener, onReady and onError read state as a GroMoreAdHolder and host as an
 * Activity. They show the reward slot or report the error, and do nothing once the holder is
 * released. For requests, buildUrl reads state as a Context, which the AdRuntimeInfo constructor
 * supplies, and resolveId picks a media id.
 */
package com.fenrizo.ads.gromore;

import android.app.Activity;
import android.content.Context;

import app.media.AdListenerHub;
import app.ui.handlers.AdMediaHandler;
import common.TextUtil;
import common.MetaDataReader;
import common.IdentifierHelper;
import slots.SlotOwner;
import text.StringFormatter;
import util.AdLogger;

/**
 * Resolves endpoints for GroMore SDK requests and relays ad switch readiness callbacks.
 */
public final class ActivationEndpoint implements ReadyListener {

    /**
     * Each method casts these fields to the type it expects, so an instance works only for the
     * methods that match its constructor.
     */
    public final Object state;
    public final Object host;

    public ActivationEndpoint(AdSwitchScheduler host, String state) {
        this.state = state;
        this.host = host;
    }

    @Override
    public final void onReady() {
        GroMoreAdHolder holder = (GroMoreAdHolder) state;
        boolean released = holder.released;
        if (released) {
            return;
        }
        if (!released) {
            AdMediaHandler handler = (AdMediaHandler) holder.fullScreenSlot;
            SlotOwner owner = (SlotOwner) holder.primarySlot.target;
            String slotName = (String) holder.rewardSlot;
            // The primary slot's owner shows the slot named by rewardSlot on the host Activity,
            // with the full-screen handler as its callback.
            owner.show((Activity) host, slotName, handler);
        }
    }

    @Override
    public final void onError(int type, String message) {
        GroMoreAdHolder holder = (GroMoreAdHolder) state;
        boolean released = holder.released;
        if (released) {
            return;
        }
        if (!released) {
            ((AdMediaHandler) holder.fullScreenSlot).onMessage(type, message);
            AdMediaHandler handler = (AdMediaHandler) holder.fullScreenSlot;
            // The status is copied into a new ActivationTracker, which is logged through the
            // feedback provider and also handed to the handler when one is set.
            ActivationTracker adError = GroMoreSdk.createStatus(2, 12, (String) holder.rewardSlot);
            adError.code = type;
            adError.message = message;
            ActivationTracker reported = new ActivationTracker(adError);
            ((AdListenerHub) GroMoreSdk.feedbackProvider.host).logAdCallback(reported);
            if (handler != null) {
                handler.onLoaded(reported);
            }
        }
        // Releasing the holder after the report makes any later callback return at the released
        // check.
        holder.release();
    }

    /**
     * The SDK's media id for the config comes first, then the context's identifier; the result may
     * be null.
     */
    public String resolveId(Context context, AdConfig config) {
        String mediaId = AdLogger.trimToNull(GroMoreSdk.sdkState.resolveMediaId(config));
        if (mediaId != null) {
            return mediaId;
        }
        return AdLogger.trimToNull(IdentifierHelper.getIdentifier(context));
    }

    /**
     * An absolute http or https URL is returned as given. Otherwise the base comes from
     * GROMORE_BASE_URL, TRACK_BASE_URL, then BASE_URL metadata, or else a built-in default. It is
     * joined to path with one slash: base "x//" with "api" or "/api" gives "x/api", and with "" it
     * gives "x".
     */
    public String buildUrl(String url, String path) {
        String trimmedUrl = AdLogger.trimToNull(url);
        String checkedUrl = AdLogger.trimToNull(trimmedUrl);
        if (checkedUrl != null && (checkedUrl.startsWith("https://") || checkedUrl.startsWith("http://"))) {
            return trimmedUrl;
        }

        String result = null;
        if (!TextUtil.hasText(null)) {
            Context context = (Context) state;
            String baseUrl = MetaDataReader.getMetaValue(context, "GROMORE_BASE_URL");
            if (!TextUtil.hasText(baseUrl)) {
                baseUrl = MetaDataReader.getMetaValue(context, "TRACK_BASE_URL");
            }
            if (!TextUtil.hasText(baseUrl)) {
                baseUrl = MetaDataReader.getMetaValue(context, "BASE_URL");
            }
            String normalized = AdLogger.trimToNull(!TextUtil.hasText(baseUrl) ? "https://track.ads-backend.example" : baseUrl);
            if (normalized != null) {
                while (normalized.endsWith("/")) {
                    normalized = normalized.substring(0, normalized.length() - 1);
                }
            }
            // path must be non-null, because isEmpty is called on it.
            if (normalized != null) {
                result = path.isEmpty() ? normalized
                        : path.startsWith("/") ? normalized.concat(path)
                        : StringFormatter.concat(normalized, "/", path);
            }
        }
        return result;
    }

    public ActivationEndpoint(SdkInitializer session) {
        this.state = session;
        this.host = new AdListenerHub(session, 3);
    }

    /**
     * buildUrl relies on this constructor: state becomes the Context, and host becomes the
     * settings, which must be an AdConfig.
     */
    public ActivationEndpoint(AdRuntimeInfo runtimeInfo) {
        this.state = runtimeInfo.context;
        this.host = (AdConfig) runtimeInfo.settings;
    }

    public ActivationEndpoint(Object state, Object host) {
        this.state = state;
        this.host = host;
    }
}
