/*
 * Sets up MMKV-backed preferences when the process starts, and on a later initAds call builds the
 * ad configuration from manifest meta-data and starts the GroMore SDK with it. initAds fills an
 * AdSetupConfig, publishes it on AdRuntime and registers the feedback lifecycle callbacks once. It
 * then copies the settings into an AdConfig, checks them while ads are enabled, and stores them in
 * the controller's shared state under its lock. After that it syncs the ad switch on the first
 * start, initializes the SDK, the signal monitor and Umeng, starts one OAID wait thread and
 * installs the ad callback listener.
 */
package com.evmevex.mfgq.app

import adsetup.AdCallbackAdapter
import adsetup.AdRuntime
import adsetup.AdSetupConfig
import adsetup.FeedbackConfig
import ad.config.AdConfigFactory
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.util.AdTask
import com.evmevex.mfgq.R
import com.tencent.mmkv.MMKV
import com.fenrizo.ads.gromore.ActivationEndpoint
import com.fenrizo.ads.gromore.ActivationManager
import com.fenrizo.ads.gromore.AdConfig
import com.fenrizo.ads.gromore.AdSwitchManager
import com.fenrizo.ads.gromore.AdSwitchOverrides
import com.fenrizo.ads.gromore.AdSwitchSignalMonitor
import com.fenrizo.ads.gromore.GroMoreLog
import com.fenrizo.ads.gromore.GroMoreSdk
import com.fenrizo.ads.gromore.SdkInitializer
import com.fenrizo.ads.gromore.SdkStarter
import com.fenrizo.ads.gromore.SlotIds
import com.fenrizo.ads.gromore.UmengHelper
import feedback.FeedbackActivityCallbacks
import feedback.FeedbackDialogManager
import listener.AdListenerBase
import app.ui.handlers.AdMediaHandler
import common.MetaDataReader
import util.SpUtil

class MyApplication : Application(), ViewModelStoreOwner {

    /**
     * One store for the whole process, so ViewModels obtained through this owner outlive every
     * Activity.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    companion object {
        // Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
        lateinit var instance: MyApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // MMKV must be initialized before defaultMMKV() is called, and SpUtil only gets its
        // instance here, so it cannot be used before onCreate.
        MMKV.initialize(applicationContext)
        SpUtil.mmkv = MMKV.defaultMMKV()
    }

    /**
     * Android 14 throws a SecurityException when a receiver is registered without an export flag
     * and the app targets API 34 or higher. Both the device level and the target must be at least
     * 34 for the non-exported flag to be added; otherwise the plain call is used.
     */
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter): Intent? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            super.registerReceiver(receiver, filter)
        }
    }

    /**
     * Throws IllegalArgumentException if the context is missing or ads are enabled with an unset
     * app id or a blank app name. On a repeat call the stored result goes to the startup callback
     * instead of starting a second switch sync or OAID thread.
     */
    fun initAds() {
        // ========== 1) 组装广告配置 ==========
        val slots = SlotIds(SlotIds().apply {
            splashSlotId = setting("GROMORE_SPLASH_SLOT_ID", "YOUR_SPLASH_SLOT_ID")
            interstitialSlotId = setting("GROMORE_INTERSTITIAL_SLOT_ID", "YOUR_INTERSTITIAL_SLOT_ID")
            rewardSlotId = setting("GROMORE_REWARD_SLOT_ID", "YOUR_REWARD_SLOT_ID")
        })

        val builder = AdSetupConfig().apply {
            // If this key is missing, the YOUR_ placeholder makes the check below throw while ads
            // are enabled.
            appId = setting("GROMORE_APP_ID", "YOUR_GROMORE_APP_ID")
            appName = getString(R.string.app_name)
            debug = false
            testMode = false
            adEnabled = true
            mediationEnabled = true
            umengAppKey = setting("UMENG_APP_KEY", "YOUR_UMENG_APP_KEY")
            channel = "qq"
            productCode = "quanminkge"
            productVersion = "4"
            slotIds = slots
            appKey = setting("GROMORE_APP_KEY", "YOUR_APP_KEY")
        }

        val feedbackDraft = FeedbackConfig().apply {
            triggerCount = 5
            listener = androidx.core.view.inputmethod.SharedListener(this@MyApplication, 18)
        }
        // The builder gets a new FeedbackConfig whose trigger count (5) and listener are copied
        // field by field from the draft.
        builder.feedbackConfig = FeedbackConfig().apply {
            triggerCount = feedbackDraft.triggerCount
            listener = feedbackDraft.listener
        }

        val config = AdSetupConfig(builder)
        AdRuntime.context = applicationContext
        AdRuntime.config = config
        val adListener = AdListenerBase(8)
        AdRuntime.dispatcher.listener = adListener

        // 注册反馈弹窗所需的 Activity 生命周期回调（只注册一次）
        val runtimeContext = AdRuntime.context
        val feedbackConfig = config.feedbackConfig
        // The callbacksRegistered flag stops repeat calls from adding duplicate callbacks, and
        // registration happens only when the application context is an Application.
        if (runtimeContext != null) {
            if (!FeedbackDialogManager.callbacksRegistered) {
                val appContext = runtimeContext.applicationContext
                if (appContext is Application) {
                    FeedbackDialogManager.callbacksRegistered = true
                    appContext.registerActivityLifecycleCallbacks(FeedbackActivityCallbacks())
                }
            }
        } else {
            FeedbackDialogManager.mainHandler
        }
        // The feedback config is handed to a task that runs on the main thread.
        FeedbackDialogManager.runOnMainThread(androidx.constraintlayout.helper.widget.AppTask(feedbackConfig, 15))

        // ========== 2) 启动 SDK + 广告开关同步 + 激活上报 + OAID等待链路 ==========
        val startContext = AdRuntime.context
        val sdkBuilder = AdConfig(config.appId, config.appName)
        sdkBuilder.appKey = config.appKey
        sdkBuilder.channel = config.channel
        sdkBuilder.debugMode = config.debug
        sdkBuilder.adEnabled = config.adEnabled
        val configuredSlots = config.slotIds
        if (configuredSlots != null) {
            sdkBuilder.slotIds = configuredSlots
        }
        // Only a positive timeout replaces the AdConfig value; zero or a negative value leaves it
        // unchanged.
        val timeout = config.timeoutMillis
        if (timeout > 0) {
            sdkBuilder.timeoutMillis = timeout
        }
        sdkBuilder.mediationEnabled = config.mediationEnabled
        sdkBuilder.umengAppKey = config.umengAppKey
        // Push secret, device id and the custom OAID, Android id, MAC and location are all
        // cleared.
        sdkBuilder.pushSecret = null
        sdkBuilder.productCode = config.productCode
        sdkBuilder.productVersion = config.productVersion
        sdkBuilder.deviceId = null
        sdkBuilder.customOaid = null
        sdkBuilder.customAndroidId = null
        sdkBuilder.customMac = null
        sdkBuilder.customLocation = null
        val sdkConfig = AdConfig(sdkBuilder)

        val controller = GroMoreSdk.controller
        // Fails before any controller state has been changed.
        if (startContext == null) {
            throw IllegalArgumentException("context == null")
        }

        // 广告开关开启时校验 GroMore 配置
        val state = controller.state
        // A stored override beats the configured flag. For example, enabledOverride = false skips
        // both checks even when the app id is still a placeholder.
        val enabled = synchronized(state) {
            state.enabledOverride ?: sdkConfig.adEnabled
        }
        if (enabled) {
            val appId = sdkConfig.appId
            if (appId == null || appId.trim().isEmpty() || appId.startsWith("YOUR_")) {
                throw IllegalArgumentException("GroMore app id is not configured.")
            }
            val appName = sdkConfig.appName
            if (appName == null || appName.trim().isEmpty()) {
                throw IllegalArgumentException("GroMore app name is empty.")
            }
        }

        val sdkState = controller.state
        val appContext = startContext.applicationContext
        val startupCallback = controller.startupCallback
        var firstStart = false
        var savedContext: Context? = null
        var savedConfig: AdConfig? = null
        // Under one lock this stores the context and config, marks the state initialized and
        // claims the switch sync. The first caller sets switchSyncStarted and clears
        // switchResolved; later callers get deliverResult instead.
        synchronized(sdkState) {
            sdkState.context = appContext
            sdkState.config = sdkConfig
            sdkState.initialized = true
            firstStart = !sdkState.switchSyncStarted
            if (firstStart) {
                sdkState.switchSyncStarted = true
                sdkState.switchResolved = false
            } else {
                sdkState.deliverResult(startupCallback)
            }
            savedContext = sdkState.context
            savedConfig = sdkState.config
        }

        val activation = controller.activation
        val activationContext = savedContext?.applicationContext
        // A cached OAID is applied before the ad-switch request is built, tagged with the startup
        // stage.
        activation.preferences.applyCachedOaid(activationContext, savedConfig, "startup_pre_ad_switch")

        // 首次启动时自动同步广告开关
        if (firstStart) {
            // Only the first start builds the switch request from the base config, with an
            // ActivationEndpoint around the starter receiving the result.
            val switchHandler = SdkStarter(controller)
            val request = AdConfigFactory.createBaseConfig(savedContext, savedConfig)
            val switchRequest = AdSwitchOverrides(request)
            GroMoreLog.info("GroMoreAdSwitch", savedConfig, "Auto sync ad switch.")
            AdSwitchManager.startAdSwitch(savedContext, switchRequest, ActivationEndpoint(switchHandler, savedConfig), null)
        }
        // SDK init runs on every call, after the switch sync has been started.
        SdkInitializer.instance.init(savedContext, savedConfig)
        // Device signals (charging, screenshots, screen recording, the agreement read) refresh the switch.
        AdSwitchSignalMonitor.INSTANCE.attach(appContext, savedConfig)

        val activationManager = controller.activation
        val oaidContext = savedContext?.applicationContext
        UmengHelper.initUmeng(oaidContext, savedConfig)
        val threadContext = oaidContext?.applicationContext
        if (threadContext != null) {
            val activationState = activationManager.store
            // 只启动一次 OAID 等待线程
            val alreadyStarted = synchronized(activationState) {
                if (activationState.activationStarted) {
                    true
                } else {
                    activationState.activationStarted = true
                    false
                }
            }
            if (!alreadyStarted) {
                // If creating or starting the thread throws, activation runs at once without
                // waiting for the OAID.
                try {
                    Thread(AdTask(9, activationManager, threadContext, savedConfig), "GroMore-OAID-Activation").start()
                } catch (e: Throwable) {
                    GroMoreLog.warn(
                        "GroMoreActivation", savedConfig,
                        "Start OAID wait thread failed; auto activation continues without waiting.", e
                    )
                    ActivationManager.activate(threadContext)
                }
            }
        }

        val sdkController = GroMoreSdk.controller
        // The old listener is cleared before the adapter around the media handler is installed.
        sdkController.setListener(null)
        val mediaHandler = AdMediaHandler(9)
        sdkController.setListener(AdCallbackAdapter(mediaHandler))
    }

    /** An ad setting from the manifest's meta-data, or the placeholder that marks it unset. */
    private fun setting(key: String, placeholder: String): String =
        MetaDataReader.getMetaValue(this, key) ?: placeholder

}
