/*
 * Routes callbacks from the ad SDKs, from camera permission, OAID lookup and zoom gestures into
 * one class. The final int kind chosen at construction decides, inside each switch, which type
 * target is cast to and what is forwarded. Most ad callbacks do one of two things. Some put an
 * event code into a new SparseArray under the shared keys -99999987 and -99999985, with payload
 * keys such as 50005 or 50006, and apply the target's bridgeFunction. Others call notify methods
 * on a loader or native-ad object. Casts are unchecked, so an instance whose target type does not
 * match what its kind's callbacks expect throws ClassCastException.
 */
package app.media;

import activation.ActivationListener;

import admediation.AdEventObserver;
import com.fenrizo.ads.gromore.GroMoreSdk;

import adsdk.SdkHolder;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.FileProvider;

import camera.CameraPresenter;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.byazt.kwh.or;
import androidx.media3.exoplayer.audio.AdFeedbackTask;
import feedback.FeedbackDialogManager;
import feedback.ShowFeedbackRunnable;
import listener.AdListenerBase;
import java.util.UUID;
import com.fenrizo.ads.gromore.ActivationTracker;
import com.fenrizo.ads.gromore.AdConfig;
import com.fenrizo.ads.gromore.AdRuntimeInfo;
import com.fenrizo.ads.gromore.DeviceIdentifier;
import com.fenrizo.ads.gromore.GroMoreLog;
import com.fenrizo.ads.gromore.LogSink;
import com.fenrizo.ads.gromore.ReadyListener;
import com.fenrizo.ads.gromore.SdkInitializer;
import com.fenrizo.ads.gromore.StartCallback;
import com.fenrizo.ads.gromore.UmengHelper;

import fileutil.TimeFormatter;

import gdt.interstitial.GdtSplashNativeItem;
import gdt.interstitial.GdtInterstitialPayload;
import gdt.interstitial.GdtErrorWrapper;
import gdt.interstitial.GdtExpressAdapter;
import gdt.interstitial.GdtInterstitialAdapter;
import gdt.interstitial.GdtNativeAdapter;
import gdt.interstitial.GdtNativeItem;
import gdt.interstitial.GdtSplashAdapter;
import gdt.interstitial.GdtSplashPayload;

import gdtadapter.GdtExpressNativeAd;
import gdtadapter.GdtFeedAd;
import gdtadapter.GdtFullVideoAd;
import gdtadapter.GdtRewardVideoAd;
import gdtadapter.GdtNativeLoad;
import gdtadapter.GdtNativeAdItem;

import hub.HubListener;

import app.permission.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import nativead.NativeAdEventRelay;

import permission.CameraPermissions;
import permission.PermissionCallback;

import release.ReleaseHandle;

import resource.ResourceHolder;

import ads.adapter.PictureSelectorModel;

import util.AdLogger;

import fileutil.CaptureTimeFormatter;

import util.FileCreator;
import util.SpUtil;

import zoom.ZoomStepListener;
import zoom.ScaleController;

/**
 * Shared listener whose behaviour is selected by {@code kind}; {@code target} holds the object the
 * callbacks are forwarded to.
 */
public final class AdListenerHub implements OnGetOaidListener, NativeADUnifiedListener, UnifiedInterstitialMediaListener, UnifiedInterstitialADListener, NativeExpressMediaListener, SplashADListener, HubListener, ActivationListener, ZoomStepListener, NativeADEventListener, NativeADMediaListener, ADRewardListener, RewardVideoADListener, PermissionCallback, AdEventObserver, or.InteractionListener {
   /**
    * Picks the branch in every switch-based callback. Because it is final, an instance keeps one
    * behaviour for life. Callbacks without a switch ignore it and assume a single target type.
    */
   public final int kind;
   /**
    * Object the callbacks forward to. It is public and mutable, and its runtime type must match
    * the casts made by the callbacks used with this kind.
    */
   public Object target;

   /**
    * Kind 4 shares GroMoreSdk.startupChain as its target. Kind 16 leaves target null. Every other
    * kind starts with a new empty CopyOnWriteArrayList.
    */
   public AdListenerHub(int kind) {
      this.kind = kind;
      switch(kind) {
      case 4:
         this.target = GroMoreSdk.startupChain;
         return;
      // Kind 16 keeps target null; because the field is public it can be assigned later.
      case 16:
         return;
      default:
         // A CopyOnWriteArrayList lets readers iterate while others add or remove, without
         // ConcurrentModificationException.
         this.target = new CopyOnWriteArrayList<>();
         return;
      }
   }

   /**
    * Pairs an existing target with a kind. The caller must pass an object of the type that kind's
    * callbacks cast to.
    */
   public AdListenerHub(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Builds a kind 1 instance whose target is a new DeviceIdentifier made from the runtime info.
    */
   public AdListenerHub(AdRuntimeInfo runtimeInfo) {
      this.kind = 1;
      this.target = new DeviceIdentifier(runtimeInfo);
   }

   private final void onAdAttached() {
   }

   private final void onExpressClicked(NativeExpressADView view) {
   }

   private final void onExpressClosed(NativeExpressADView view) {
   }

   private final void onExpressRenderError(AdError adError) {
   }

   private final void onExpressCleared() {
   }

   private final void onExpressDetached(NativeExpressADView view) {
   }

   private final void onExpressExposed(NativeExpressADView view) {
   }

   private final void onExpressPreloaded() {
   }

   private final void onExpressFailed(NativeExpressADView view) {
   }

   private final void onExpressLeftApp(NativeExpressADView view) {
   }

   private final void onExpressPaused(NativeExpressADView view) {
   }

   private final void onExpressRemoved(NativeExpressADView view) {
   }

   private final void onExpressShown(NativeExpressADView view) {
   }

   private final void onExpressVideoEnded(NativeExpressADView view) {
   }

   private final void onExpressReady() {
   }

   private final void onExpressVideoPaused(NativeExpressADView view) {
   }

   private final void onExpressRefreshed() {
   }

   private final void onExpressDurationUpdate(NativeExpressADView view, long time) {
   }

   private final void onExpressTimeUpdate(NativeExpressADView view, long time) {
   }

   private final void onExpressResumed() {
   }

   private final void onExpressVideoPlayed(NativeExpressADView view) {
   }

   @Override
   public void releaseAd() {
      // Target must be a ResourceHolder. A null handle means nothing is held, so the call does
      // nothing.
      ReleaseHandle handle = ((ResourceHolder) this.target).handle;
      if(handle != null) {
         handle.release();
      }
   }

   public void applyScaleAndPan(float scaleFactor, float focusX, float focusY, float dx, float dy) {
      ScaleController controller = (ScaleController) this.target;
      // Zooming in is allowed only while the scale reported before this step is below maxScale;
      // zooming out (factor below 1) is applied at any scale. For example, with maxScale 3.0 and
      // scale 3.0, a factor of 1.1 is skipped and 0.9 is applied. Because the check comes before
      // the step, a scale of 2.9 with factor 1.1 passes and lands near 3.19.
      if(controller.getScale() < controller.maxScale || scaleFactor < 1.0F) {
         // Both calls post-concatenate, so the pan is applied after the scale around the focus
         // point, and dx and dy act in unscaled screen units.
         controller.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
         controller.matrix.postTranslate(dx, dy);
         controller.applyMatrix();
      }
   }

   @Override
   public void onADClick() {
      // Reward-video click with no kind check, so target must be a GdtRewardVideoAd. Code 8115
      // goes through the ad's bridgeFunction, and nothing is sent while that bridge is null.
      GdtRewardVideoAd rewardAd = (GdtRewardVideoAd) this.target;
      if(rewardAd.bridgeFunction != null) {
         SparseArray array = new SparseArray<>();
         com.google.android.exoplayer2.extractor.GdtEvents.putEvent(8115, array, -99999987, -99999985, Void.class);
         rewardAd.bridgeFunction.apply(array);
      }
   }

   @Override
   public void onADClicked() {
      // Kind 10 is an interstitial adapter, kind 12 a splash adapter, and any other kind a
      // GdtFeedAd. For the two adapter kinds the click goes to the payload's bridge, not the
      // adapter's. If the payload has not yet been created by onADReceive or onADLoaded, the click
      // is dropped.
      switch(this.kind) {
      case 10: {
         AdLogger.log("onADClicked");
         // The adapter's callback field holds the payload that onADReceive creates. Load results
         // go to the adapter's bridge; interaction events such as this click, code 60004, go to
         // the payload's bridge.
         GdtInterstitialPayload request = ((GdtInterstitialAdapter) this.target).callback;
         if(request != null && request.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60004, array, -99999987, -99999985, Void.class);
            request.bridgeFunction.apply(array);
         }
         return;
      }
      case 12: {
         AdLogger.log("onADClicked");
         // Same split as kind 10: the splash payload made in onADLoaded(long) receives code 60004.
         GdtSplashPayload payload = ((GdtSplashAdapter) this.target).payload;
         if(payload != null && payload.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60004, array, -99999987, -99999985, Void.class);
            payload.bridgeFunction.apply(array);
         }
         return;
      }
      default:
         ((GdtFeedAd) this.target).notifyOnClickAd();
         return;
      }
   }

   @Override
   public void onADClose() {
      // Reward-video close, code 8116. The target is assumed to be a GdtRewardVideoAd whatever the
      // kind.
      GdtRewardVideoAd rewardAd = (GdtRewardVideoAd) this.target;
      if(rewardAd.bridgeFunction != null) {
         SparseArray array = new SparseArray<>();
         com.google.android.exoplayer2.extractor.GdtEvents.putEvent(8116, array, -99999987, -99999985, Void.class);
         rewardAd.bridgeFunction.apply(array);
      }
   }

   @Override
   public void onADClosed() {
      // Interstitial-only, with no kind switch, so target must be a GdtInterstitialAdapter. Code
      // 60006 goes to the payload's bridge.
      AdLogger.log("onADClose");
      GdtInterstitialPayload request = ((GdtInterstitialAdapter) this.target).callback;
      if(request != null && request.bridgeFunction != null) {
         SparseArray array = new SparseArray<>();
         com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60006, array, -99999987, -99999985, Void.class);
         request.bridgeFunction.apply(array);
      }
   }

   @Override
   public void onADDismissed() {
      // Splash-only: code 60013 goes through the splash payload's bridge, so a dismiss before the
      // payload exists is dropped.
      AdLogger.log("onADDismissed");
      GdtSplashPayload payload = ((GdtSplashAdapter) this.target).payload;
      if(payload != null && payload.bridgeFunction != null) {
         SparseArray array = new SparseArray<>();
         com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60013, array, -99999987, -99999985, Void.class);
         payload.bridgeFunction.apply(array);
      }
   }

   @Override
   public void onADError(AdError adError) {
   }

   @Override
   public void onADExpose() {
   }

   @Override
   public void onADExposed() {
      ((GdtFeedAd) this.target).notifyOnShowAd();
   }

   @Override
   public void onADExposure() {
      // Kind 10 uses the interstitial payload. Every other kind is cast to GdtSplashAdapter. Both
      // send code 60009.
      switch(this.kind) {
      case 10: {
         AdLogger.log("onADExposure");
         GdtInterstitialPayload request = ((GdtInterstitialAdapter) this.target).callback;
         if(request != null && request.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60009, array, -99999987, -99999985, Void.class);
            request.bridgeFunction.apply(array);
         }
         return;
      }
      default: {
         AdLogger.log("onADExposure");
         GdtSplashPayload payload = ((GdtSplashAdapter) this.target).payload;
         if(payload != null && payload.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60009, array, -99999987, -99999985, Void.class);
            payload.bridgeFunction.apply(array);
         }
         return;
      }
      }
   }

   @Override
   public void onADLeftApplication() {
      // Interstitial-only: code 60012 goes through the payload's bridge once onADReceive has
      // created the payload.
      AdLogger.log("onADLeftApplication");
      GdtInterstitialPayload request = ((GdtInterstitialAdapter) this.target).callback;
      if(request != null && request.bridgeFunction != null) {
         SparseArray array = new SparseArray<>();
         com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60012, array, -99999987, -99999985, Void.class);
         request.bridgeFunction.apply(array);
      }
   }

   @Override
   public void onADLoad() {
      // A load callback with a null rewardVideoAD is reported as failure 80001 with a fixed
      // message instead of as a success.
      GdtRewardVideoAd rewardAd = (GdtRewardVideoAd) this.target;
      if(rewardAd.rewardVideoAD != null) {
         // Pricing depends on the bidding mode. Client bidding sets cpm from getECPM, with -1
         // mapped to 0.0: 250 gives 250.0, and -1 gives 0.0. Multi bidding sets a level tag
         // instead. Server bidding sets neither.
         if(rewardAd.loader.isClientBidding()) {
            rewardAd.setCpm(rewardAd.rewardVideoAD.getECPM() != -1 ? rewardAd.rewardVideoAD.getECPM() : 0.0);
         } else if(rewardAd.loader.isMultiBidding()) {
            rewardAd.setLevelTag(rewardAd.rewardVideoAD.getECPMLevel());
         } else {
            rewardAd.loader.isServerBidding();
         }

         // Success is reported after pricing, so the loader receives the ad with its cpm or level
         // tag already set.
         rewardAd.loader.notifyAdSuccess(rewardAd, rewardAd.bridgeFunction);
      } else {
         rewardAd.loader.notifyAdFailed(80001, "load\u6210\u529f\u4f46\u5e7f\u544a\u4e3a\u7a7a");
      }
   }

   @Override
   public void onADLoaded(long expireTimestamp) {
      AdLogger.log("onADLoaded expireTimestamp = " + expireTimestamp);
      // Target must be a GdtSplashAdapter. Nothing is sent while its bridgeFunction is null.
      GdtSplashAdapter splashAdapter = (GdtSplashAdapter) this.target;
      if(splashAdapter.bridgeFunction != null) {
         // The payload is created once and reused on later loads, so listeners on it keep
         // receiving interaction events. It is built with kind 1 and linked back to the adapter.
         if(splashAdapter.payload == null) {
            SplashAD splashAD = splashAdapter.splashAD;
            GdtSplashPayload payload = new GdtSplashPayload(1);
            payload.splashAD = splashAD;
            payload.splashAdapter = splashAdapter;
            splashAdapter.payload = payload;
         }

         // Load success is sent to the adapter's own bridge, built by hand: code 60000 under
         // -99999987, null under -99999985, the payload under 50005 and the expiry timestamp under
         // 50012.
         SparseArray array = new SparseArray<>();
         array.put(-99999987, 60000);
         array.put(-99999985, null);
         array.put(50005, splashAdapter.payload);
         array.put(50012, expireTimestamp);
         splashAdapter.bridgeFunction.apply(array);
      }
   }

   @Override
   public void onADOpened() {
      AdLogger.log("onADOpened");
      // Interstitial open, code 60011, sent through the payload's bridge.
      GdtInterstitialPayload request = ((GdtInterstitialAdapter) this.target).callback;
      if(request != null && request.bridgeFunction != null) {
         SparseArray array = new SparseArray<>();
         com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60011, array, -99999987, -99999985, Void.class);
         request.bridgeFunction.apply(array);
      }
   }

   @Override
   public void onADPresent() {
   }

   @Override
   public void onADReceive() {
      AdLogger.log("adn onADReceive");
      // Interstitial counterpart of the splash load: the payload is created once, but unlike the
      // splash payload it gets no link back to the adapter.
      GdtInterstitialAdapter interstitialAdapter = (GdtInterstitialAdapter) this.target;
      if(interstitialAdapter.bridgeFunction != null) {
         if(interstitialAdapter.callback == null) {
            UnifiedInterstitialAD interstitialAD = interstitialAdapter.interstitialAD;
            GdtInterstitialPayload request = new GdtInterstitialPayload(1);
            request.interstitialAD = interstitialAD;
            interstitialAdapter.callback = request;
         }

         // Code 60008 with the payload under 50005 goes to the adapter's bridge. Later interaction
         // events are routed through this payload.
         SparseArray array = new SparseArray<>();
         array.put(-99999987, 60008);
         array.put(-99999985, null);
         array.put(50005, interstitialAdapter.callback);
         interstitialAdapter.bridgeFunction.apply(array);
      }
   }

   @Override
   public void onADShow() {
      GdtRewardVideoAd rewardAd = (GdtRewardVideoAd) this.target;
      if(rewardAd.bridgeFunction != null) {
         SparseArray array = new SparseArray<>();
         com.google.android.exoplayer2.extractor.GdtEvents.putEvent(8230, array, -99999987, -99999985, Void.class);
         rewardAd.bridgeFunction.apply(array);
      }
   }

   @Override
   public void onADStatusChanged() {
   }

   @Override
   public void onADTick(long millisUntilFinished) {
   }

   @Override
   public void onDenied() {
      // Hands the presenter the fixed camera permission list, so it knows which permissions were
      // refused.
      String[] permissions = CameraPermissions.PERMISSIONS;
      ((CameraPresenter) this.target).onPermissionDenied(permissions);
   }

   @Override
   public void onError(AdError adError) {
      // Reward-video load failure. A null error still reaches the loader, as code 80001 with
      // "error is null".
      GdtRewardVideoAd rewardAd = (GdtRewardVideoAd) this.target;
      if(adError != null) {
         rewardAd.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
      } else {
         rewardAd.loader.notifyAdFailed(80001, "error is null");
      }
   }

   @Override
   public void onGetOaid(String oaid) {
      // Target must be a LogSink. The OAID string is passed through unchanged.
      UmengHelper.notifyListener((LogSink) this.target, oaid);
   }

   @Override
   public void onGranted() {
      // Camera permission granted. The camera intent is launched only if the activity is still
      // alive, some app handles IMAGE_CAPTURE, and an output URI could be made.
      CameraPresenter presenter = (CameraPresenter) this.target;
      // Stops silently if the activity is already destroyed, because nothing could be started on
      // it.
      if(!AdLogger.isActivityDestroyed(presenter.getActivity())) {
         presenter.prepareCamera();
         Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
         // Without an app that resolves the capture intent, no file or MediaStore row is created.
         if(intent.resolveActivity(presenter.getActivity().getPackageManager()) != null) {
            presenter.getAppContext();
            Context context = presenter.getAppContext();
            PictureSelectorModel config = presenter.config;
            boolean empty = TextUtils.isEmpty(config.cameraFileName);
            String fallback = "";
            String fileName;
            // No configured name leaves fileName empty, so a name is generated later. Otherwise
            // the current milliseconds are prefixed: time 1234 and name "a.jpg" give "1234_a.jpg".
            if(empty) {
               fileName = "";
            } else {
               fileName = System.currentTimeMillis() + "_" + config.cameraFileName;
            }

            Uri uri;
            // When AdLogger.isAndroidQ() is true and no outputDir is configured, the capture
            // target is a MediaStore row instead of a file path.
            if(AdLogger.isAndroidQ() && TextUtils.isEmpty(config.outputDir)) {
               // Scoped storage: create the image entry through MediaStore
               String mimeType = config.cameraMimeType;
               Context applicationContext = context.getApplicationContext();
               // A one-element array holds the URI produced by the insert.
               Uri[] uris = {null};
               String externalStorageState = Environment.getExternalStorageState();
               String dateTaken = CaptureTimeFormatter.formatTimestamp(System.currentTimeMillis());
               ContentValues values = new ContentValues(3);
               if(TextUtils.isEmpty(fileName)) {
                  // Display name has no extension. An empty name or one without a dot gets a
                  // generated "IMG_" name. "1234_a.jpg" becomes "1234_a".
                  values.put("_display_name", TimeFormatter.createFileName("IMG_"));
               } else {
                  values.put("_display_name",
                        fileName.lastIndexOf(".") == -1 ? TimeFormatter.createFileName("IMG_")
                        : fileName.substring(0, fileName.lastIndexOf(".")));
               }

               // An empty MIME type, or one starting with "video", falls back to image/jpeg,
               // because this intent captures a still image.
               values.put("mime_type", TextUtils.isEmpty(mimeType) || mimeType.startsWith("video") ? "image/jpeg" : mimeType);
               if(AdLogger.isAndroidQ()) {
                  values.put("datetaken", dateTaken);
                  // relative_path places the new row under DCIM/Camera in shared storage.
                  values.put("relative_path", "DCIM/Camera");
               }

               // Uses the external images collection only when external storage reports "mounted",
               // and otherwise the internal one.
               if(externalStorageState.equals("mounted")) {
                  uris[0] = applicationContext.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
               } else {
                  uris[0] = applicationContext.getContentResolver()
                        .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
               }

               uri = uris[0];
               // cameraPath stores the content URI as a string, or an empty string if the insert
               // returned null. In that case the camera is not launched.
               config.cameraPath = uri != null ? uri.toString() : fallback;
            } else {
               // File branch: the file is created on disk and exposed through FileProvider. The
               // ".luckProvider" authority must match a provider declared by the app.
               File file = FileCreator.createCameraFile(context, fileName, config.fileType, 1, config.outputDir);
               config.cameraPath = file.getAbsolutePath();
               uri = FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", file);
            }

            // "output" is the MediaStore EXTRA_OUTPUT key that tells the camera app where to
            // write. Request code 909 lets the result be matched when it comes back.
            if(uri != null) {
               intent.putExtra("output", uri);
               presenter.startActivityForResult(intent, 909);
            }
         }
      }
   }

   /**
    * Kind 7 is native, kind 8 is the splash payload, kind 10 is interstitial, kind 12 is splash,
    * and any other kind is a GdtNativeLoad. The bridge kinds wrap adError even when it is null.
    */
   @Override
   public void onNoAD(AdError adError) {
      switch(this.kind) {
      case 7:
         AdLogger.log("onNoAD adError = " + adError);
         // Kind 7 delegates to the adapter's static failure helper, which receives the raw error.
         GdtNativeAdapter.notifyLoadFailed((GdtNativeAdapter) this.target, adError);
         return;
      case 8: {
         AdLogger.log("onNoAD adError = " + adError);
         GdtSplashPayload payload = (GdtSplashPayload) this.target;
         if(payload.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            array.put(-99999987, 60001);
            array.put(-99999985, null);
            // Failure arrays use code 60001 with the error wrapped under key 50006 and go to the
            // target's own bridge, not to a payload.
            array.put(50006, new GdtErrorWrapper(adError));
            payload.bridgeFunction.apply(array);
         }
         return;
      }
      case 10: {
         // Kind 10 logs under a different prefix but sends the same 60001 failure array as kinds 8
         // and 12.
         AdLogger.log("adnOnError adError = " + adError);
         GdtInterstitialAdapter interstitialAdapter = (GdtInterstitialAdapter) this.target;
         if(interstitialAdapter.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            array.put(-99999987, 60001);
            array.put(-99999985, null);
            array.put(50006, new GdtErrorWrapper(adError));
            interstitialAdapter.bridgeFunction.apply(array);
         }
         return;
      }
      case 12: {
         AdLogger.log("onNoAD adError = " + adError);
         GdtSplashAdapter splashAdapter = (GdtSplashAdapter) this.target;
         if(splashAdapter.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            array.put(-99999987, 60001);
            array.put(-99999985, null);
            array.put(50006, new GdtErrorWrapper(adError));
            splashAdapter.bridgeFunction.apply(array);
         }
         return;
      }
      default: {
         // The default kind reports the error straight to the loader, and a null error becomes
         // code 80001.
         GdtNativeLoad callback = (GdtNativeLoad) this.target;
         if(adError != null) {
            callback.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
         } else {
            callback.loader.notifyAdFailed(80001, "error is null");
         }
         return;
      }
      }
   }

   @Override
   public void onRenderFail() {
   }

   @Override
   public void onRenderSuccess() {
   }

   @Override
   public void onReward(Map map) {
      // Kind 21 is a full-screen video bridge, and any other kind is a GdtRewardVideoAd. Both
      // branches mark the reward as valid with Boolean.TRUE under 8017.
      switch(this.kind) {
      case 21: {
         MediationApiLog.i("TMe", "GdtFullVideoLoader onRewardVerify");
         // Amount and name come from the bridge itself, and the SDK's map is not forwarded.
         // Nothing is sent while mGMAd is null.
         MediationBaseAdBridge bridge = (GdtFullVideoAd) this.target;
         if(bridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            // Code 1018 with the reward amount under 8018 and the name under 8019.
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(1018, array, -99999987, -99999985, Void.class);
            array.put(8017, Boolean.TRUE);
            array.put(8018, bridge.getRewardAmount());
            array.put(8019, bridge.getRewardName());
            bridge.mGMAd.apply(array);
         }
         return;
      }
      default: {
         GdtRewardVideoAd rewardAd = (GdtRewardVideoAd) this.target;
         if(rewardAd.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            // Code 8231, with amount and name taken from the slot settings and the SDK's raw
            // reward map added under 8020.
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(8231, array, -99999987, -99999985, Void.class);
            array.put(8017, Boolean.TRUE);
            array.put(8018, rewardAd.slotValueSet.getRewardAmount());
            array.put(8019, rewardAd.slotValueSet.getRewardName());
            array.put(8020, map);
            rewardAd.bridgeFunction.apply(array);
         }
         return;
      }
      }
   }

   @Override
   public void onVideoCached() {
      // Kind 10 ignores caching. Other kinds report the cache to the loader with -1 and an empty
      // message, even when bridgeFunction is null.
      switch(this.kind) {
      case 10:
         break;
      default: {
         GdtRewardVideoAd rewardAd = (GdtRewardVideoAd) this.target;
         rewardAd.loader.notifyAdCache(rewardAd.bridgeFunction, -1, "");
         break;
      }
      }
   }

   @Override
   public void onVideoClicked() {
      // No kind check: target must be a GdtNativeAdItem, and the event is only logged under the
      // item's tag.
      MediationApiLog.i(((GdtNativeAdItem) this.target).tag, "onVideoClicked");
   }

   /**
    * For kind 9 the target is the GdtInterstitialPayload itself, not an adapter.
    */
   @Override
   public void onVideoComplete() {
      // Kind 9's target is the interstitial payload and gets code 60005. Other kinds are reward
      // videos and get code 8118.
      switch(this.kind) {
      case 9: {
         AdLogger.log("onVideoComplete");
         GdtInterstitialPayload request = (GdtInterstitialPayload) this.target;
         if(request.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60005, array, -99999987, -99999985, Void.class);
            request.bridgeFunction.apply(array);
         }
         return;
      }
      default: {
         GdtRewardVideoAd rewardAd = (GdtRewardVideoAd) this.target;
         if(rewardAd.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(8118, array, -99999987, -99999985, Void.class);
            rewardAd.bridgeFunction.apply(array);
         }
         return;
      }
      }
   }

   @Override
   public void onVideoCompleted() {
   }

   @Override
   public void onVideoError(NativeExpressADView view, AdError adError) {
      // Kind 11 sends code 60010 through the express adapter's bridge, with Void.class under
      // -99999985 and the wrapped error under 50006. Other kinds notify a GdtExpressNativeAd, and
      // a null error becomes 80004.
      switch(this.kind) {
      case 11: {
         AdLogger.log("onVideoError nativeExpressADView = " + view + " adError = " + adError);
         GdtExpressAdapter expressAdapter = (GdtExpressAdapter) this.target;
         if(expressAdapter.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            array.put(-99999987, 60010);
            array.put(-99999985, Void.class);
            array.put(50006, new GdtErrorWrapper(adError));
            expressAdapter.bridgeFunction.apply(array);
         }
         return;
      }
      default: {
         MediationNativeAd nativeAd = (GdtExpressNativeAd) this.target;
         if(adError != null) {
            nativeAd.notifyOnVideoError(adError.getErrorCode(), adError.getErrorMsg());
         } else {
            nativeAd.notifyOnVideoError(80004, "aderror is null");
         }
         return;
      }
      }
   }

   @Override
   public void onVideoError(AdError adError) {
      // Only kind 9 reacts, sending the same 60010 error array through the payload's bridge. Other
      // kinds ignore the error.
      switch(this.kind) {
      case 9: {
         AdLogger.log("onVideoError adError = " + adError);
         GdtInterstitialPayload request = (GdtInterstitialPayload) this.target;
         if(request.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            array.put(-99999987, 60010);
            array.put(-99999985, Void.class);
            array.put(50006, new GdtErrorWrapper(adError));
            request.bridgeFunction.apply(array);
         }
         return;
      }
      default:
         return;
      }
   }

   @Override
   public void onVideoInit() {
      // Kind 9 skips the log; all other kinds must have a GdtNativeAdItem target.
      switch(this.kind) {
      case 9:
         break;
      default:
         MediationApiLog.i(((GdtNativeAdItem) this.target).tag, "onVideoInit: ");
         break;
      }
   }

   @Override
   public void onVideoLoaded(int videoDuration) {
      // No kind check: any instance receiving this must have a GdtNativeAdItem target.
      MediationApiLog.i(((GdtNativeAdItem) this.target).tag, "onVideoLoaded: ");
   }

   @Override
   public void onVideoLoading() {
      // Kind 9 skips logging. Other kinds log under the native item's tag.
      switch(this.kind) {
      case 9:
         break;
      default:
         MediationApiLog.i(((GdtNativeAdItem) this.target).tag, "onVideoLoading: ");
         break;
      }
   }

   @Override
   public void onVideoPageClose() {
   }

   @Override
   public void onVideoPageOpen() {
   }

   @Override
   public void onVideoPause() {
      int kind = this.kind;
   }

   @Override
   public void onVideoReady() {
      // Logs only, and needs a GdtNativeAdItem target whatever the kind.
      MediationApiLog.i(((GdtNativeAdItem) this.target).tag, "onVideoReady");
   }

   @Override
   public void onVideoResume() {
   }

   @Override
   public void onVideoStart() {
      // Kind 9 skips. Other kinds log under the GdtNativeAdItem's tag.
      switch(this.kind) {
      case 9:
         break;
      default:
         MediationApiLog.i(((GdtNativeAdItem) this.target).tag, "onVideoStart");
         break;
      }
   }

   @Override
   public void onVideoStop() {
      // Logs only, with a GdtNativeAdItem target assumed.
      MediationApiLog.i(((GdtNativeAdItem) this.target).tag, "onVideoStop");
   }

   public void logAdCallback(ActivationTracker event) {
      // Target must be an SdkInitializer. Its config is read under the initializer's lock, and the
      // text is then built outside it.
      SdkInitializer initializer = (SdkInitializer) this.target;
      AdConfig config;
      synchronized(initializer) {
         config = initializer.config;
      }

      // Nothing is logged when the event or config is null or logging is off for that config.
      if(event != null && config != null && GroMoreLog.isEnabled(config)) {
         StringBuilder builder = new StringBuilder();
         builder.append("Ad callback: type=");
         String type;
         // Unknown type, status or impact codes print as the text "null" instead of failing.
         switch(event.adType) {
         case 1:
            type = "SPLASH";
            break;
         case 2:
            type = "REWARDED";
            break;
         case 3:
            type = "FEED";
            break;
         case 4:
            type = "DRAW";
            break;
         case 5:
            type = "FULL_SCREEN";
            break;
         case 6:
            type = "BANNER";
            break;
         default:
            type = "null";
         }

         builder.append(type);
         builder.append(", status=");
         int status = event.status;
         String statusName;
         switch(status) {
         case 1:
            statusName = "LOAD_START";
            break;
         case 2:
            statusName = "LOAD_SUCCESS";
            break;
         case 3:
            statusName = "CACHE_SUCCESS";
            break;
         case 4:
            statusName = "RENDER_SUCCESS";
            break;
         case 5:
            statusName = "SHOWN";
            break;
         case 6:
            statusName = "CLICKED";
            break;
         case 7:
            statusName = "CLOSED";
            break;
         case 8:
            statusName = "SKIPPED";
            break;
         case 9:
            statusName = "VIDEO_COMPLETED";
            break;
         case 10:
            statusName = "REWARD_VERIFY";
            break;
         case 11:
            statusName = "REWARD_ARRIVED";
            break;
         case 12:
            statusName = "ERROR";
            break;
         default:
            statusName = "null";
         }

         builder.append(statusName);
         builder.append(", slotId=");
         // A blank or null slot id prints as empty text after "slotId=".
         String slotId = AdLogger.trimToNull(event.slotId);
         if(slotId == null) {
            slotId = "";
         }

         builder.append(slotId);
         builder.append(", revenueImpact=");
         String impact;
         switch(event.revenueImpact) {
         case 1:
            impact = "POSITIVE_SIGNAL";
            break;
         case 2:
            impact = "NEGATIVE_SIGNAL";
            break;
         case 3:
            impact = "CONFIRMED_REWARD";
            break;
         case 4:
            impact = "NEUTRAL";
            break;
         case 5:
            impact = "UNKNOWN";
            break;
         default:
            impact = "null";
         }

         builder.append(impact);
         // Reward fields are added only for statuses 10 and 11 (REWARD_VERIFY and REWARD_ARRIVED).
         // Type 2 with status 11 gives "Ad callback: type=REWARDED, status=REWARD_ARRIVED,
         // slotId=…, revenueImpact=…, rewardValid=…, rewardAmount=…, rewardName=…, rewardType=…".
         if(status == 10 || status == 11) {
            builder.append(", rewardValid=");
            builder.append(event.rewardValid);
            builder.append(", rewardAmount=");
            builder.append(event.rewardAmount);
            builder.append(", rewardName=");
            String rewardName = AdLogger.trimToNull(event.rewardName);
            if(rewardName == null) {
               rewardName = "";
            }

            builder.append(rewardName);
            builder.append(", rewardType=");
            builder.append(event.rewardType);
         }

         int code = event.code;
         // A code of 0 is left out, so only non-zero codes appear.
         if(code != 0) {
            builder.append(", code=");
            builder.append(code);
         }

         // The message is appended only when it is non-null after trimming.
         String message = AdLogger.trimToNull(event.message);
         if(message != null) {
            builder.append(", message=");
            builder.append(AdLogger.orDefault(message, ""));
         }

         String text = builder.toString();
         if(GroMoreLog.isEnabled(config)) {
            // Written to the debug log under the tag GroMoreAdCallback.
            Log.d("GroMoreAdCallback", GroMoreLog.orEmpty(text));
         }
      }
   }

   public void ensureInitialized(ReadyListener listener) {
      // Target must be a PermissionRequest whose own target is the SdkInitializer. Each state read
      // locks that initializer.
      PermissionRequest manager = (PermissionRequest) this.target;
      try {
         SdkInitializer initializer = (SdkInitializer) manager.target;
         synchronized(initializer) {
            // Any IllegalStateException from this check, or from requireAdsEnabled below, is
            // caught and reported through listener.onError instead of being thrown.
            initializer.requireInitialized();
         }

         SdkInitializer state = (SdkInitializer) manager.target;
         boolean needsStart;
         synchronized(state) {
            // Initialized but ads not started: startAds runs with StartCallback mode 0, and that
            // callback, not this method, informs the listener.
            needsStart = state.initialized && !state.adsStarted;
         }

         if(needsStart) {
            manager.startAds(new StartCallback(manager, listener, 0));
            return;
         }

         ((SdkInitializer) manager.target).requireAdsEnabled();
      } catch (IllegalStateException e) {
         // Error code -2 only when the message is exactly "Ads are disabled.", and -1 otherwise. A
         // missing message falls back to "GroMore SDK is not initialized.".
         listener.onError("Ads are disabled.".equals(e.getMessage()) ? -2 : -1,
               SpUtil.orDefault(e.getMessage(), "GroMore SDK is not initialized."));
         return;
      }

      // When SdkHolder.instance.qu() returns true the listener is told it is ready at once.
      // Otherwise startAds runs with StartCallback mode 1.
      if(SdkHolder.instance.qu()) {
         listener.onReady();
      } else {
         manager.startAds(new StartCallback(manager, listener, 1));
      }
   }

   @Override
   public void onADLoaded(List list) {
      // Kind 7 wraps only the first entry and needs a non-empty list. Kind 8 wraps every entry.
      // Any other kind reports the first non-null entry to a GdtNativeLoad's loader.
      switch(this.kind) {
      case 7: {
         AdLogger.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
         GdtNativeAdapter nativeAdapter = (GdtNativeAdapter) this.target;
         if(nativeAdapter.bridgeFunction != null && list != null && list.size() > 0) {
            SparseArray array = new SparseArray<>();
            array.put(-99999987, 60000);
            array.put(-99999985, null);
            // Only list.get(0) is used. The item starts unreleased and gets a NativeAdEventRelay
            // of kind 7 as its event listener.
            NativeUnifiedADData data = (NativeUnifiedADData) list.get(0);
            GdtNativeItem item = new GdtNativeItem();
            item.released = false;
            item.eventListener = new NativeAdEventRelay(item, 7);
            item.adData = data;
            array.put(50005, item);
            nativeAdapter.bridgeFunction.apply(array);
         }
         break;
      }
      case 8: {
         AdLogger.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
         GdtSplashPayload payload = (GdtSplashPayload) this.target;
         // A non-null empty list is still sent, as an empty items list under key 50015.
         if(payload.bridgeFunction != null && list != null) {
            SparseArray array = new SparseArray<>();
            array.put(-99999987, 60000);
            array.put(-99999985, null);
            ArrayList items = new ArrayList<>(list.size());
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               NativeUnifiedADData data = (NativeUnifiedADData) iterator.next();
               GdtSplashNativeItem item = new GdtSplashNativeItem();
               item.released = false;
               // Each splash native item gets its own relay of kind 8.
               item.eventListener = new NativeAdEventRelay(item, 8);
               item.adData = data;
               items.add(item);
            }

            array.put(50015, items);
            payload.bridgeFunction.apply(array);
         }
         break;
      }
      default: {
         GdtNativeLoad callback = (GdtNativeLoad) this.target;
         if(list != null && list.size() > 0) {
            Iterator iterator = list.iterator();

            // Stops at the first non-null entry, so at most one success is reported. A list
            // holding only nulls reports neither success nor failure.
            while(iterator.hasNext()) {
               NativeUnifiedADData data = (NativeUnifiedADData) iterator.next();
               if(data != null) {
                  MediationAdLoaderBaseFunction loader = callback.loader;
                  MediationAdSlotValueSet slotValueSet = callback.slotValueSet;
                  Function bridgeFunction = callback.bridgeFunction;
                  loader.notifyAdSuccess(new GdtNativeAdItem(callback, data, slotValueSet, bridgeFunction), callback.bridgeFunction);
                  return;
               }
            }
            return;
         }

         // A null or empty list is reported as failure 80001.
         callback.loader.notifyAdFailed(80001, "load list is empty");
      }
      }
   }

   @Override
   public void onVideoCached(NativeExpressADView view) {
      int kind = this.kind;
   }

   @Override
   public void onVideoPageClose(NativeExpressADView view) {
      int kind = this.kind;
   }

   @Override
   public void onVideoPageOpen(NativeExpressADView view) {
      int kind = this.kind;
   }

   @Override
   public void onVideoInit(NativeExpressADView view) {
      int kind = this.kind;
   }

   @Override
   public void onVideoLoading(NativeExpressADView view) {
      int kind = this.kind;
   }

   @Override
   public void onVideoPause(NativeExpressADView view) {
      // Kind 11 ignores pauses. Other kinds forward the pause to a GdtExpressNativeAd.
      switch(this.kind) {
      case 11:
         break;
      default:
         ((GdtExpressNativeAd) this.target).notifyOnVideoPause();
         break;
      }
   }

   @Override
   public void onVideoReady(long videoDuration) {
   }

   @Override
   public void onVideoReady(NativeExpressADView view, long videoDuration) {
      int kind = this.kind;
   }

   @Override
   public void onVideoStart(NativeExpressADView view) {
      // Kind 11 ignores starts. Other kinds forward the start to a GdtExpressNativeAd.
      switch(this.kind) {
      case 11:
         break;
      default:
         ((GdtExpressNativeAd) this.target).notifyOnVideoStart();
         break;
      }
   }

   @Override
   public void onVideoComplete(NativeExpressADView view) {
      // Kind 11 sends code 60005 through the express adapter's bridge. Other kinds notify the
      // GdtExpressNativeAd directly.
      switch(this.kind) {
      case 11: {
         AdLogger.log("onVideoComplete nativeExpressADView = " + view);
         GdtExpressAdapter expressAdapter = (GdtExpressAdapter) this.target;
         if(expressAdapter.bridgeFunction != null) {
            SparseArray array = new SparseArray<>();
            com.google.android.exoplayer2.extractor.GdtEvents.putEvent(60005, array, -99999987, -99999985, Void.class);
            expressAdapter.bridgeFunction.apply(array);
         }
         return;
      }
      default:
         ((GdtExpressNativeAd) this.target).notifyOnVideoComplete();
         return;
      }
   }

   /**
    * Kind 25 hears a shown full-screen ad for its slot (target): the slot's listener, the app's ad
    * events, the revenue record and the feedback prompt's count all learn of the show and close.
    */
   @Override
   public void onAdShow() {
      // The slot's owner must be an AdListenerBase, its extra a String slot id, and its host an
      // instance of the imported class or.
      PermissionRequest slot = (PermissionRequest) this.target;
      ((AdListenerBase) slot.owner).onShownAd();
      // Reports status 5 for the slot id held in extra.
      slot.reportStatus(slot.buildStatus(5, (String) slot.extra));
      Context context = GroMoreSdk.sdkState.context;
      // Revenue is reported only once the SDK state has a context. Each show gets a fresh random
      // UUID, and the eCPM comes from the host's mediation manager.
      if (context != null) {
         GroMoreSdk.reportRevenue(context, "FULL_SCREEN", (String) slot.extra, UUID.randomUUID().toString(),
               ((or) slot.host).getMediationManager().getShowEcpm());
      }
      // Posted to the feedback manager's main-thread handler instead of run inline.
      FeedbackDialogManager.mainHandler.post(new AdFeedbackTask(null, 1, null, true));
   }

   @Override
   public void onAdClose() {
      // Status 7 is reported before the owner hears of the close. The feedback runnable is then
      // posted to the main-thread handler.
      PermissionRequest slot = (PermissionRequest) this.target;
      slot.reportStatus(slot.buildStatus(7, (String) slot.extra));
      ((AdListenerBase) slot.owner).onClosedAd();
      FeedbackDialogManager.mainHandler.post(new ShowFeedbackRunnable(null, 0));
   }
}
