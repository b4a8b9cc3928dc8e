/*
 * Routes callbacks from ad SDK listeners, activity results, window insets, OAuth and SDK startup
 * to whatever object sits in delegate, and the int kind chooses both the type delegate must have
 * and the branch each callback takes. Constructors set kind and delegate once, so one instance
 * serves a single role for its whole life, and a callback that does not match that role can throw
 * ClassCastException. Most ad callbacks build a SparseArray event, either through
 * GdtEvents.putEvent or with explicit puts, and pass it to the delegate's bridge or mGMAd through
 * apply; when that target is null the event is dropped. The OAID methods keep the SdkInitializer's
 * channelGroup set to the newest OAID, cache it in shared preferences, and schedule an ad refresh
 * when the resolved media id changes. onReady and onError share the StartTimeoutGuard's
 * AtomicBoolean, so only the first startup outcome is acted on.
 */
package ads.adapter;

import activation.GroMoreAdSource;
import activation.ActivationListener;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.permission.PermissionRequest;
import app.wrapper.SdkWrapper;
import wrapper.PreferenceWrapper;

import auth.AuthCallback;
import auth.model.AuthResult;
import auth.model.OAuthResponse;

import base.OAuthResultIntent;

import camera.CameraPresenter;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.fenrizo.ads.gromore.AdConfig;
import com.fenrizo.ads.gromore.AdSwitchScheduler;
import com.fenrizo.ads.gromore.FeedbackCallback;
import com.fenrizo.ads.gromore.GroMoreAdHolder;
import com.fenrizo.ads.gromore.GroMoreLog;
import com.fenrizo.ads.gromore.ReadyListener;
import com.fenrizo.ads.gromore.SdkInitializer;

import gdt.interstitial.GdtSplashNativeItem;
import gdt.interstitial.GdtErrorWrapper;
import gdt.interstitial.GdtInterstitialPayload;
import gdt.interstitial.GdtAdWrapper;
import gdt.interstitial.GdtBannerAd;
import gdt.interstitial.GdtExpressAd;
import gdt.interstitial.GdtInterstitialAd;
import gdt.interstitial.GdtNativeAd;
import gdt.interstitial.GdtRewardVideoAd;

import helper.OaidStore;

import insets.InsetsHandler;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import media.MediaInfo;

import mediation.GdtExpressVideoAd;
import mediation.GdtFullVideoAd;
import mediation.GdtInterstitialLoader;
import mediation.GdtNativeVideoAd;
import mediation.GdtNativeAdBridge;

import panel.PanelController;

import picker.ActivityLauncher;

import report.PendingTask;
import report.SystemPickerPresenter;

import sdk.StartFailureListener;

import startup.StartTimeoutGuard;

import task.PendingCanceller;

import ui.HostScreen;

import util.AdLogger;

public final class GroMoreAdAdapter implements ReadyListener, UnifiedBannerADListener, NativeADEventListener, UnifiedInterstitialADListener, RewardVideoADListener, ActivityResultCallback, ActivityLauncher, NativeADMediaListener, NativeExpressMediaListener, UnifiedInterstitialMediaListener, ActivationListener, OnApplyWindowInsetsListener, PendingCanceller, AuthCallback, StartFailureListener, InsetsHandler {

    /**
     * Chooses the branch in every switch-based callback and fixes which type delegate is cast to.
     * Seen values include 6 banner, 7 native, 8 splash native item, 9 interstitial, 10 express, 11
     * reward video, 16 native video and 18 native bridge. The default branches cast to
     * GdtInterstitialLoader, GdtFullVideoAd or GdtNativeAdBridge, depending on the callback.
     */
    public final int kind;
    /**
     * Declared as Object and cast again in each method, so its real type depends only on the
     * constructor used and the kind given to it.
     */
    public Object delegate;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed adapter
     * to other threads.
     */
    private volatile static GroMoreAdAdapter instance;

    /**
     * Lazily creates a kind-0 adapter whose delegate is an empty LinkedList. The second null check
     * inside the lock stops two threads that both saw null from each building their own instance.
     */
    public static GroMoreAdAdapter getInstance() {
        if (instance == null) {
            synchronized (GroMoreAdAdapter.class) {
                if (instance == null) {
                    instance = new GroMoreAdAdapter(0);
                }
            }
        }
        return instance;
    }

    /**
     * Kind 3 wraps a GroMoreAdSource(4) in a PermissionRequest, and kind 15 leaves delegate null.
     * Every other kind, including the singleton's 0, gets a fresh LinkedList, which getLastItem
     * relies on.
     */
    public GroMoreAdAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.delegate = new PermissionRequest(new GroMoreAdSource(4));
                return;
            case 15:
                return;
            default:
                this.delegate = new LinkedList();
                return;
        }
    }

    /**
     * Kind 2 adapter that holds a PreferenceWrapper built from the given context.
     */
    public GroMoreAdAdapter(Context targetContext) {
        this.kind = 2;
        this.delegate = new PreferenceWrapper(targetContext);
    }

    /**
     * Kind 26 adapter around a reflected Field. setAccessible(true) is called here, once, so later
     * reflective reads and writes through this field are not rejected for non-public members.
     */
    public GroMoreAdAdapter(Field field) {
        this.kind = 26;
        this.delegate = field;
        field.setAccessible(true);
    }

    /**
     * General constructor for the callback roles: the caller has to pair a kind with a delegate of
     * the type that kind's branches cast to, or the first callback throws ClassCastException.
     */
    public GroMoreAdAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Needs an SdkInitializer delegate. A blank or null umengOaid falls back first to the
     * shared-preferences cache, then to the channelGroup the initializer already holds, and
     * returns null only when both are missing. A usable OAID is applied, cached, logged masked,
     * and returned trimmed.
     */
    public String resolveUmengOaid(Context context, AdConfig adConfig, String umengOaid) {
        String oaid = AdLogger.trimToNull(umengOaid);
        if (oaid == null) {
            // applyCachedOaid already sets channelGroup when it finds a cached value, so this path
            // applies that value before the log below.
            String cachedOaid = applyCachedOaid(context, adConfig, "umeng_empty");
            if (cachedOaid == null) {
                SdkInitializer sdkInitializer = (SdkInitializer) this.delegate;
                // Reads channelGroup under the initializer's monitor so the read is not torn
                // against writers that lock the same object.
                synchronized (sdkInitializer) {
                    cachedOaid = sdkInitializer.channelGroup;
                }
            }
            if (cachedOaid != null) {
                ((SdkInitializer) this.delegate).setChannelGroup(cachedOaid);
                GroMoreLog.logWarn("GroMoreOaid", adConfig, "Umeng OAID empty or failed; using cached OAID. oaid=" + AdLogger.mask(adConfig, cachedOaid));
                return cachedOaid;
            }
            GroMoreLog.logWarn("GroMoreOaid", adConfig, "Umeng OAID empty or failed; no cached OAID available.");
            return cachedOaid;
        }
        // The media id is read before and after setChannelGroup so that a change caused by the new
        // OAID can be detected at the end of the method.
        String previousMediaId = ((SdkInitializer) this.delegate).resolveMediaId(adConfig);
        ((SdkInitializer) this.delegate).setChannelGroup(oaid);
        String currentMediaId = ((SdkInitializer) this.delegate).resolveMediaId(adConfig);
        // A null context skips caching; the OAID is still applied and returned.
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        String oaidToCache = AdLogger.trimToNull(oaid);
        boolean cacheSaved = false;
        if (applicationContext != null && oaidToCache != null) {
            try {
                // Mode 0 is MODE_PRIVATE. apply() writes asynchronously, and any Throwable is
                // swallowed so a storage failure cannot stop the OAID from being used; it only
                // leaves cacheSaved false in the log.
                applicationContext.getSharedPreferences("gromore_oaid_cache", 0).edit().putString("oaid", oaidToCache).apply();
                cacheSaved = true;
            } catch (Throwable ignored) {
            }
        }
        GroMoreLog.logInfo("GroMoreOaid", adConfig, "Umeng OAID resolved; applied to activation/revenue and cacheSaved=" + cacheSaved + ". oaid=" + AdLogger.mask(adConfig, oaid));
        // Null-safe inequality: null to "a" triggers a refresh, "a" to "a" does not, and null to
        // null does not, so a refresh is scheduled only when the media id actually changes.
        if (previousMediaId == null ? currentMediaId != null : !previousMediaId.equals(currentMediaId)) {
            AdSwitchScheduler.DEFAULT.scheduleRefresh("oaid");
        }
        return oaid;
    }

    /**
     * Reads the cached OAID through OaidStore and, if one exists, pushes it into the
     * SdkInitializer's channelGroup. reason is only for the log line, and a null reason becomes
     * "unknown". Returns null without touching channelGroup when nothing is cached.
     */
    public String applyCachedOaid(Context context, AdConfig adConfig, String reason) {
        String cachedOaid = OaidStore.readCachedOaid(context);
        if (cachedOaid == null) {
            return null;
        }
        ((SdkInitializer) this.delegate).setChannelGroup(cachedOaid);
        GroMoreLog.logInfo("GroMoreOaid", adConfig, "Cached OAID applied. reason=" + AdLogger.orDefault(reason, "unknown") + ", oaid=" + AdLogger.mask(adConfig, cachedOaid));
        return cachedOaid;
    }

    /**
     * Delegate must be a HostScreen. Starting cancels any pending task it holds, and a null task
     * is ignored.
     */
    @Override
    public void start() {
        PendingTask pendingTask = ((HostScreen) this.delegate).pendingTask;
        if (pendingTask != null) {
            pendingTask.cancel();
        }
    }

    /**
     * Delegate is an SdkWrapper. Drains the queued FeedbackCallbacks reached through
     * permissionRequest.target and fails each one with the same code; a null message is replaced
     * by a default text. A null wrapper makes this a no-op.
     */
    public void notifyStartFailed(int code, String message) {
        SdkWrapper sdkWrapper = (SdkWrapper) this.delegate;
        if (sdkWrapper != null) {
            String failureMessage = AdLogger.orDefault(message, "GroMore SDK start failed.");
            for (FeedbackCallback feedbackCallback : ((SdkInitializer) ((PermissionRequest) sdkWrapper.permissionRequest).target).drainQueuedEvents()) {
                feedbackCallback.onFailure(code, failureMessage);
            }
        }
    }

    /**
     * Needs the LinkedList delegate from the int constructor's default branch. An empty list
     * returns a new PictureSelectorModel instead of letting getLast() throw
     * NoSuchElementException.
     */
    public PictureSelectorModel getLastItem() {
        LinkedList linkedList = (LinkedList) this.delegate;
        return linkedList.size() > 0 ? (PictureSelectorModel) linkedList.getLast() : new PictureSelectorModel();
    }

    /**
     * Reward-video click. The adWrapper is only set after createAdWrapper runs in onADLoad or
     * onVideoCached, so a click reported earlier finds it null and is dropped.
     */
    @Override
    public void onADClick() {
        AdLogger.log("adn onADClick");
        GdtAdWrapper adWrapper = ((GdtRewardVideoAd) this.delegate).adWrapper;
        if (adWrapper != null && adWrapper.bridge != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60004, sparseArray, -99999987, -99999985, Void.class);
            adWrapper.bridge.apply(sparseArray);
        }
    }

    @Override
    public void onADClicked() {
        // Banner and interstitial forward event 60004 through their wrapper's bridge. Native,
        // splash item and express delegate to notifyClicked. Kind 18 and the default send 1009 to
        // mGMAd instead.
        switch (this.kind) {
            case 6:
                AdLogger.log("onADClicked ");
                GdtAdWrapper adWrapper = ((GdtBannerAd) this.delegate).adWrapper;
                if (adWrapper != null && adWrapper.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60004, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.bridge.apply(sparseArray);
                    return;
                }
                return;
            case 7:
                AdLogger.log("onADClicked");
                ((GdtNativeAd) this.delegate).notifyClicked();
                return;
            case 8:
                AdLogger.log("onADClicked");
                ((GdtSplashNativeItem) this.delegate).notifyClicked();
                return;
            case 9:
                AdLogger.log("onADClicked");
                GdtInterstitialPayload activationRequestFactory = ((GdtInterstitialAd) this.delegate).requestFactory;
                if (activationRequestFactory != null && activationRequestFactory.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60004, sparseArray, -99999987, -99999985, Void.class);
                    activationRequestFactory.bridge.apply(sparseArray);
                    return;
                }
                return;
            case 10:
                AdLogger.log("onADClicked");
                ((GdtExpressAd) this.delegate).notifyClicked();
                return;
            case 18:
                // GdtNativeAdBridge is used through its MediationBaseAdBridge view, which exposes
                // the mGMAd sink.
                MediationBaseAdBridge reportLogger = (GdtNativeAdBridge) this.delegate;
                if (reportLogger.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(1009, sparseArray, -99999987, -99999985, Void.class);
                    reportLogger.mGMAd.apply(sparseArray);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADClicked");
                MediationBaseAdBridge interstitialLoader = (GdtInterstitialLoader) this.delegate;
                if (interstitialLoader.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(1009, sparseArray, -99999987, -99999985, Void.class);
                    interstitialLoader.mGMAd.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * Reward-video close. It is forwarded as event 60006 only when both the wrapper and its bridge
     * exist.
     */
    @Override
    public void onADClose() {
        AdLogger.log("adn onADClose");
        GdtAdWrapper adWrapper = ((GdtRewardVideoAd) this.delegate).adWrapper;
        if (adWrapper != null && adWrapper.bridge != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60006, sparseArray, -99999987, -99999985, Void.class);
            adWrapper.bridge.apply(sparseArray);
        }
    }

    @Override
    public void onADClosed() {
        GdtAdWrapper adWrapper;
        GdtInterstitialPayload activationRequestFactory;
        // Banner and interstitial forward 60006 through their wrapper bridges, while every other
        // kind is treated as a GdtInterstitialLoader and sends 1014 to mGMAd.
        switch (this.kind) {
            case 6:
                AdLogger.log("onADClosed ");
                adWrapper = ((GdtBannerAd) this.delegate).adWrapper;
                if (adWrapper != null && adWrapper.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60006, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.bridge.apply(sparseArray);
                    return;
                }
                return;
            case 9:
                AdLogger.log("onADClose");
                activationRequestFactory = ((GdtInterstitialAd) this.delegate).requestFactory;
                if (activationRequestFactory != null && activationRequestFactory.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60006, sparseArray, -99999987, -99999985, Void.class);
                    activationRequestFactory.bridge.apply(sparseArray);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADClosed");
                MediationBaseAdBridge interstitialLoader = (GdtInterstitialLoader) this.delegate;
                if (interstitialLoader.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(1014, sparseArray, -99999987, -99999985, Void.class);
                    interstitialLoader.mGMAd.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * The only branch is default, so this is a no-op for every kind.
     */
    @Override
    public void onADError(AdError adError) {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Intentionally empty for every kind; exposure is handled by onADExposed and onADExposure.
     */
    @Override
    public void onADExpose() {
    }

    /**
     * The default branch here casts to GdtNativeAdBridge, unlike onADExposure and onADClicked, whose
     * defaults cast to GdtInterstitialLoader.
     */
    @Override
    public void onADExposed() {
        // Native, splash item and express send 60009 straight to the delegate's own bridge,
        // without going through a wrapper. Every other kind sends 1008 to mGMAd.
        switch (this.kind) {
            case 7:
                AdLogger.log("onADExposed");
                GdtNativeAd nativeAd = (GdtNativeAd) this.delegate;
                if (nativeAd.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60009, sparseArray, -99999987, -99999985, Void.class);
                    nativeAd.bridge.apply(sparseArray);
                    return;
                }
                return;
            case 8:
                AdLogger.log("onADExposed");
                GdtSplashNativeItem activationDependencies = (GdtSplashNativeItem) this.delegate;
                if (activationDependencies.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60009, sparseArray, -99999987, -99999985, Void.class);
                    activationDependencies.bridge.apply(sparseArray);
                    return;
                }
                return;
            case 10:
                AdLogger.log("onADExposed");
                GdtExpressAd expressAd = (GdtExpressAd) this.delegate;
                if (expressAd.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60009, sparseArray, -99999987, -99999985, Void.class);
                    expressAd.bridge.apply(sparseArray);
                    return;
                }
                return;
            default:
                MediationBaseAdBridge reportLogger = (GdtNativeAdBridge) this.delegate;
                if (reportLogger.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(1008, sparseArray, -99999987, -99999985, Void.class);
                    reportLogger.mGMAd.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * Banner and interstitial send 60009 through their wrapper bridge, and the default loader
     * sends 1008. These are the same codes that onADExposed uses for its two families.
     */
    @Override
    public void onADExposure() {
        switch (this.kind) {
            case 6:
                AdLogger.log("onADExposure ");
                GdtAdWrapper adWrapper = ((GdtBannerAd) this.delegate).adWrapper;
                if (adWrapper != null && adWrapper.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60009, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.bridge.apply(sparseArray);
                    return;
                }
                return;
            case 9:
                AdLogger.log("onADExposure");
                GdtInterstitialPayload activationRequestFactory = ((GdtInterstitialAd) this.delegate).requestFactory;
                if (activationRequestFactory != null && activationRequestFactory.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60009, sparseArray, -99999987, -99999985, Void.class);
                    activationRequestFactory.bridge.apply(sparseArray);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADExposure");
                MediationBaseAdBridge interstitialLoader = (GdtInterstitialLoader) this.delegate;
                if (interstitialLoader.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(1008, sparseArray, -99999987, -99999985, Void.class);
                    interstitialLoader.mGMAd.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * Banner sends 60012. Kind 9 deliberately does nothing, and every other kind sends 1016 to the
     * loader's mGMAd.
     */
    @Override
    public void onADLeftApplication() {
        GdtAdWrapper adWrapper;
        switch (this.kind) {
            case 6:
                AdLogger.log("onADLeftApplication ");
                adWrapper = ((GdtBannerAd) this.delegate).adWrapper;
                if (adWrapper != null && adWrapper.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60012, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.bridge.apply(sparseArray);
                    return;
                }
                return;
            case 9:
                return;
            default:
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADLeftApplication");
                MediationBaseAdBridge interstitialLoader = (GdtInterstitialLoader) this.delegate;
                if (interstitialLoader.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(1016, sparseArray, -99999987, -99999985, Void.class);
                    interstitialLoader.mGMAd.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * Reward-video load. createAdWrapper is called before the adWrapper field is read and put
     * under key 50005 along with event 60000, so the bridge receives the wrapper that later
     * callbacks such as onADClick and onADShow read from.
     */
    @Override
    public void onADLoad() {
        AdLogger.log("adn onADLoad");
        GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) this.delegate;
        if (rewardVideoAd.bridge != null) {
            rewardVideoAd.createAdWrapper();
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, 60000);
            sparseArray.put(-99999985, (Object) null);
            sparseArray.put(50005, rewardVideoAd.adWrapper);
            rewardVideoAd.bridge.apply(sparseArray);
        }
    }

    /**
     * Kind 9 ignores the open callback, and every other kind sends 1015 to the loader's mGMAd.
     */
    @Override
    public void onADOpened() {
        switch (this.kind) {
            case 9:
                return;
            default:
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADOpened");
                MediationBaseAdBridge interstitialLoader = (GdtInterstitialLoader) this.delegate;
                if (interstitialLoader.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(1015, sparseArray, -99999987, -99999985, Void.class);
                    interstitialLoader.mGMAd.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 6 wraps the loaded banner view and sends 60008 with it. Kind 9 creates its wrapper and
     * sends 60008 with requestFactory. The default reports the price and image mode to the loader
     * and then signals success.
     */
    @Override
    public void onADReceive() {
        switch (this.kind) {
            case 6:
                AdLogger.log("onADReceive");
                GdtBannerAd bannerAd = (GdtBannerAd) this.delegate;
                if (bannerAd.bridge != null) {
                    UnifiedBannerView unifiedBannerView = bannerAd.bannerView;
                    // If bannerView is null, adWrapper keeps its previous value, possibly null,
                    // and that is what gets sent under key 50005.
                    if (unifiedBannerView != null) {
                        GdtAdWrapper adWrapper = new GdtAdWrapper(0);
                        adWrapper.view = unifiedBannerView;
                        bannerAd.adWrapper = adWrapper;
                    }
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60008);
                    sparseArray.put(-99999985, (Object) null);
                    sparseArray.put(50005, bannerAd.adWrapper);
                    bannerAd.bridge.apply(sparseArray);
                    return;
                }
                return;
            case 9:
                AdLogger.log("adn onADReceive");
                GdtInterstitialAd interstitialAd = (GdtInterstitialAd) this.delegate;
                if (interstitialAd.bridge != null) {
                    interstitialAd.createAdWrapper();
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60008);
                    sparseArray.put(-99999985, (Object) null);
                    sparseArray.put(50005, interstitialAd.requestFactory);
                    interstitialAd.bridge.apply(sparseArray);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADReceive");
                GdtInterstitialLoader interstitialLoader = (GdtInterstitialLoader) this.delegate;
                // Client bidding takes the SDK eCPM as the price, and -1 becomes 0.0, so 120 gives
                // 120.0 and -1 gives 0.0. Multi-level bidding instead records the eCPM level tag;
                // with neither mode set, no price is recorded.
                if (interstitialLoader.loader.isClientBidding()) {
                    interstitialLoader.setCpm(interstitialLoader.interstitialAD.getECPM() != -1 ? interstitialLoader.interstitialAD.getECPM() : 0.0d);
                    StringBuilder sb = new StringBuilder("GdtInterstitialLoader GDT_clientBidding 插屏 返回的 cpm价格：");
                    sb.append(interstitialLoader.interstitialAD.getECPM());
                    MediationApiLog.i("TMe", sb.toString());
                } else if (interstitialLoader.loader.isMultiBidding()) {
                    interstitialLoader.setLevelTag(interstitialLoader.interstitialAD.getECPMLevel());
                    StringBuilder sb2 = new StringBuilder("GdtInterstitialLoader GDT_多阶底价 插屏 返回的价格标签：");
                    sb2.append(interstitialLoader.interstitialAD.getECPMLevel());
                    MediationApiLog.i("TMe", sb2.toString());
                }
                // Pattern type 2 maps to image mode 5 and every other type to 3, for example 1
                // gives 3 and 2 gives 5.
                interstitialLoader.setImageMode(interstitialLoader.interstitialAD.getAdPatternType() == 2 ? 5 : 3);
                // Success is reported only after cpm or level tag and image mode are set, so the
                // loader sees complete data when it handles the ad.
                interstitialLoader.loader.notifyAdSuccess(interstitialLoader, interstitialLoader.mGMAd);
                return;
        }
    }

    /**
     * Reward-video show. Forwarded as 60002, and dropped if onADLoad or onVideoCached has not yet
     * created the wrapper.
     */
    @Override
    public void onADShow() {
        AdLogger.log("adn onADShow");
        GdtAdWrapper adWrapper = ((GdtRewardVideoAd) this.delegate).adWrapper;
        if (adWrapper != null && adWrapper.bridge != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60002, sparseArray, -99999987, -99999985, Void.class);
            adWrapper.bridge.apply(sparseArray);
        }
    }

    /**
     * Neither branch does any work: kind 18 breaks and all others return, so this is a no-op for
     * every kind.
     */
    @Override
    public void onADStatusChanged() {
        switch (this.kind) {
            case 18:
                break;
            default:
                return;
        }
    }

    /**
     * Delegate is a SystemPickerPresenter used as a CameraPresenter. A null Uri means nothing was
     * picked and is reported as a failure. Otherwise the media is parsed, its title is replaced by
     * the artist unless preferTitle() holds, and success is reported only when addMedia returns 0.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        CameraPresenter cameraPresenter = (SystemPickerPresenter) this.delegate;
        if (uri == null) {
            cameraPresenter.onPickFailed();
            return;
        }
        MediaInfo mediaInfo = cameraPresenter.parseMedia(uri.toString());
        mediaInfo.title = AdLogger.preferTitle() ? mediaInfo.title : mediaInfo.artist;
        if (cameraPresenter.addMedia(mediaInfo, false) == 0) {
            cameraPresenter.onPickSucceeded();
        } else {
            cameraPresenter.onPickFailed();
        }
    }

    /**
     * Copies the bottom, left and right system-window insets into the PanelController and then
     * lets it lay itself out. The top inset is not stored. The insets are returned unchanged, so
     * they are not consumed and child views still receive them.
     */
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int systemWindowInsetBottom = windowInsetsCompat.getSystemWindowInsetBottom();
        PanelController panelController = (PanelController) this.delegate;
        panelController.insetBottom = systemWindowInsetBottom;
        panelController.insetLeft = windowInsetsCompat.getSystemWindowInsetLeft();
        ((PanelController) this.delegate).insetRight = windowInsetsCompat.getSystemWindowInsetRight();
        ((PanelController) this.delegate).applyInsets();
        return windowInsetsCompat;
    }

    /**
     * Startup failure. compareAndSet lets only the first of onReady and onError run its body; a
     * later call finds finished already true and returns. The timeout runnable is removed so it
     * cannot fire after the outcome is known.
     */
    @Override
    public void onError(int code, String message) {
        StartTimeoutGuard guard = (StartTimeoutGuard) this.delegate;
        if (((AtomicBoolean) guard.finished).compareAndSet(false, true)) {
            ((Handler) guard.handler).removeCallbacks((Runnable) guard.timeoutRunnable);
            // A released holder still marks the guard finished, but the listener is not told of
            // the failure.
            if (!((GroMoreAdHolder) guard.holder).released) {
                guard.listener.notifyFailure(code, message);
            }
        }
    }

    /**
     * Finishes the WebViewActivity delegate with result code 0, which is RESULT_CANCELED, and an
     * intent carrying the OAuth error code and message.
     */
    @Override
    public void onFailure(AuthResult authResult) {
        AuthResult result = (OAuthResponse) authResult;
        Intent intent = OAuthResultIntent.buildResultIntent(result.errorCode, result.getErrorMessage());
        Activity activity = (WebViewActivity) this.delegate;
        activity.setResult(0, intent);
        activity.finish();
    }

    /**
     * Banner errors go to GdtBannerAd.handleNoAd. Interstitial sends 60001 with the error wrapped
     * under key 50006. Every other kind reports failure to the loader, using 80001 when adError is
     * null.
     */
    @Override
    public void onNoAD(AdError adError) {
        switch (this.kind) {
            case 6:
                AdLogger.log("onNoAD adError = " + adError);
                GdtBannerAd.handleNoAd((GdtBannerAd) this.delegate, adError);
                return;
            case 9:
                AdLogger.log("adnOnError adError = " + adError);
                GdtInterstitialAd interstitialAd = (GdtInterstitialAd) this.delegate;
                if (interstitialAd.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, (Object) null);
                    sparseArray.put(50006, new GdtErrorWrapper(adError));
                    interstitialAd.bridge.apply(sparseArray);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "GdtInterstitialLoader onNoAD");
                GdtInterstitialLoader interstitialLoader = (GdtInterstitialLoader) this.delegate;
                if (adError != null) {
                    interstitialLoader.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                    return;
                } else {
                    interstitialLoader.loader.notifyAdFailed(80001, "暂无广告");
                    return;
                }
        }
    }

    /**
     * Startup success, the counterpart of onError that shares the same finished flag.
     * readyRunnable runs only if this call wins the compareAndSet and the holder has not been
     * released.
     */
    @Override
    public void onReady() {
        StartTimeoutGuard guard = (StartTimeoutGuard) this.delegate;
        if (((AtomicBoolean) guard.finished).compareAndSet(false, true)) {
            ((Handler) guard.handler).removeCallbacks((Runnable) guard.timeoutRunnable);
            if (!((GroMoreAdHolder) guard.holder).released) {
                ((Runnable) guard.readyRunnable).run();
            }
        }
    }

    /**
     * The only branch is default, so render failure is ignored for every kind.
     */
    @Override
    public void onRenderFail() {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * The only branch is default, so render success is ignored for every kind.
     */
    @Override
    public void onRenderSuccess() {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * The reward map is logged and then attached under key 50010 to event 60007. If no wrapper
     * exists yet, the reward is dropped.
     */
    @Override
    public void onReward(Map map) {
        com.google.android.exoplayer2.extractor.GdtEvents.logValue("adn onReward map = ", map);
        GdtAdWrapper adWrapper = ((GdtRewardVideoAd) this.delegate).adWrapper;
        if (adWrapper != null && adWrapper.bridge != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60007, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(50010, map);
            adWrapper.bridge.apply(sparseArray);
        }
    }

    /**
     * Returns RESULT_OK (-1) with the response JSON under "extra_oauth_result_json", and sets the
     * activity's flag f before finishing.
     */
    @Override
    public void onSuccess(AuthResult authResult) {
        OAuthResponse response = (OAuthResponse) authResult;
        Intent intent = new Intent();
        intent.putExtra("extra_oauth_result_json", response.json.toString());
        WebViewActivity webViewActivity = (WebViewActivity) this.delegate;
        webViewActivity.f = true;
        webViewActivity.setResult(-1, intent);
        webViewActivity.finish();
    }

    /**
     * Interstitial and reward video each create their wrapper and then send 60003 with it under
     * key 50005, the same way their load callbacks do. Other kinds ignore the callback.
     */
    @Override
    public void onVideoCached() {
        switch (this.kind) {
            case 9:
                AdLogger.log("adn onVideoCached");
                GdtInterstitialAd interstitialAd = (GdtInterstitialAd) this.delegate;
                if (interstitialAd.bridge != null) {
                    interstitialAd.createAdWrapper();
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60003);
                    sparseArray.put(-99999985, (Object) null);
                    sparseArray.put(50005, interstitialAd.requestFactory);
                    interstitialAd.bridge.apply(sparseArray);
                    return;
                }
                return;
            case 11:
                AdLogger.log("adn onVideoCached");
                GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) this.delegate;
                if (rewardVideoAd.bridge != null) {
                    rewardVideoAd.createAdWrapper();
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    sparseArray.put(-99999987, 60003);
                    sparseArray.put(-99999985, (Object) null);
                    sparseArray.put(50005, rewardVideoAd.adWrapper);
                    rewardVideoAd.bridge.apply(sparseArray);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Casts without checking kind, so only adapters built around a GdtNativeVideoAd can receive
     * this callback without a ClassCastException.
     */
    @Override
    public void onVideoClicked() {
        ((GdtNativeVideoAd) this.delegate).notifyOnClickAd();
    }

    /**
     * Kind 11 forwards 60005 through the reward-video wrapper bridge. Every other kind is treated
     * as a GdtFullVideoAd and sends 1026 to mGMAd.
     */
    @Override
    public void onVideoComplete() {
        GdtAdWrapper adWrapper;
        switch (this.kind) {
            case 11:
                AdLogger.log("adn onVideoComplete");
                adWrapper = ((GdtRewardVideoAd) this.delegate).adWrapper;
                if (adWrapper != null && adWrapper.bridge != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60005, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.bridge.apply(sparseArray);
                    return;
                }
                return;
            default:
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoComplete");
                MediationBaseAdBridge fullVideoAd = (GdtFullVideoAd) this.delegate;
                if (fullVideoAd.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(1026, sparseArray, -99999987, -99999985, Void.class);
                    fullVideoAd.mGMAd.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * Like onVideoClicked, this assumes a GdtNativeVideoAd delegate whatever the kind.
     */
    @Override
    public void onVideoCompleted() {
        ((GdtNativeVideoAd) this.delegate).notifyOnVideoComplete();
    }

    /**
     * Kind 16 always notifies, using 80004 and "error is null" when adError is null. The default
     * needs both mGMAd and adError, so a null error is silently dropped there.
     */
    @Override
    public void onVideoError(AdError adError) {
        switch (this.kind) {
            case 16:
                MediationNativeAd nativeVideoAd = (GdtNativeVideoAd) this.delegate;
                if (adError != null) {
                    nativeVideoAd.notifyOnVideoError(adError.getErrorCode(), adError.getErrorMsg());
                    return;
                } else {
                    nativeVideoAd.notifyOnVideoError(80004, "error is null");
                    return;
                }
            default:
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoError");
                MediationBaseAdBridge fullVideoAd = (GdtFullVideoAd) this.delegate;
                if (fullVideoAd.mGMAd != null && adError != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    com.google.android.exoplayer2.extractor.GdtEvents.putEvent(1021, sparseArray, -99999987, -99999985, Void.class);
                    // The message goes under key 8015 and the code under 8014, added after
                    // putEvent has filled the event keys.
                    sparseArray.put(8015, adError.getErrorMsg());
                    sparseArray.put(8014, adError.getErrorCode());
                    fullVideoAd.mGMAd.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * Reward-video load error. Event 60001 carries the error wrapped under key 50006, the same
     * shape that onNoAD uses for kind 9, so both paths send the bridge the same kind of error
     * event.
     */
    @Override
    public void onError(AdError adError) {
        AdLogger.log("adnOnError adError = " + adError);
        GdtRewardVideoAd rewardVideoAd = (GdtRewardVideoAd) this.delegate;
        if (rewardVideoAd.bridge != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, 60001);
            sparseArray.put(-99999985, (Object) null);
            sparseArray.put(50006, new GdtErrorWrapper(adError));
            rewardVideoAd.bridge.apply(sparseArray);
        }
    }

    /**
     * The only branch is default, so this does nothing for any kind.
     */
    @Override
    public void onVideoInit() {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Express video init is not forwarded.
     */
    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
    }

    /**
     * The only branch is default, so this does nothing for any kind.
     */
    @Override
    public void onVideoLoading() {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Only kind 16 forwards a pause to its GdtNativeVideoAd; all other kinds ignore it.
     */
    @Override
    public void onVideoPause() {
        switch (this.kind) {
            case 16:
                ((GdtNativeVideoAd) this.delegate).notifyOnVideoPause();
                return;
            default:
                return;
        }
    }

    /**
     * The express-view overloads cast to GdtExpressVideoAd whatever the kind.
     */
    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        ((GdtExpressVideoAd) this.delegate).notifyOnVideoPause();
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoReady(long videoDuration) {
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
    }

    /**
     * Unlike onVideoPause and onVideoStart, resume has no kind switch and always casts to
     * GdtNativeVideoAd.
     */
    @Override
    public void onVideoResume() {
        ((GdtNativeVideoAd) this.delegate).notifyOnVideoResume();
    }

    /**
     * Only kind 16 forwards a start to its GdtNativeVideoAd; all other kinds ignore it.
     */
    @Override
    public void onVideoStart() {
        switch (this.kind) {
            case 16:
                ((GdtNativeVideoAd) this.delegate).notifyOnVideoStart();
                return;
            default:
                return;
        }
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        ((GdtExpressVideoAd) this.delegate).notifyOnVideoStart();
    }

    @Override
    public void onVideoStop() {
    }

    /**
     * Express video caching is not forwarded, unlike the no-argument onVideoCached.
     */
    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Forwards express video completion without touching mGMAd or any bridge.
     */
    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        ((GdtExpressVideoAd) this.delegate).notifyOnVideoComplete();
    }

    /**
     * A null adError still produces a notification, with code 80004 and the text "aderror is
     * null", so the express ad is always told about the error.
     */
    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        MediationNativeAd expressVideoAd = (GdtExpressVideoAd) this.delegate;
        if (adError != null) {
            expressVideoAd.notifyOnVideoError(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            expressVideoAd.notifyOnVideoError(80004, "aderror is null");
        }
    }

    /**
     * Lets code that only knows ActivityLauncher start an activity through a framework Fragment
     * delegate. The result comes back to that Fragment, not to this adapter.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Fragment) this.delegate).startActivityForResult(intent, requestCode);
    }
}
