package com.fenrizo.ads.gromore

import ad.tracking.ChargingFullTracker
import ad.tracking.ScreenBehaviorTracker
import adbackend.AdBackendStandIn
import adsdk.SdkHolder
import android.os.Looper
import com.umeng.commonsdk.UMConfigure
import feedback.FeedbackDialogManager
import observer.AdSwitchObservers
import org.robolectric.Shadows.shadowOf

/**
 * Test help for the ad stack: the backend stand-in on the port the manifest's GROMORE_BASE_URL
 * names, a reset of the ad stack's per-process state so each test starts as a fresh process does,
 * and a wait that keeps the main looper running.
 */
object AdTestSupport {
    val backend: AdBackendStandIn by lazy { AdBackendStandIn(38471) }

    fun freshProcess() {
        backend.clear()
        val state = SdkInitializer.instance
        synchronized(state) {
            state.context = null
            state.config = null
            state.initialized = false
            state.switchSyncStarted = false
            state.switchResolved = false
            state.enabledOverride = null
            state.activationStarted = false
            state.adsStarted = false
            state.starting = false
            state.pendingCallbacks.clear()
            state.channelGroup = null
        }
        SdkHolder.instance.javaClass.getDeclaredField("started").apply { isAccessible = true }.setBoolean(SdkHolder.instance, false)
        synchronized(UmengHelper.LOCK) {
            UmengHelper.sInitialized = false
            UmengHelper.sInitializedKey = null
            UmengHelper.sOaidRequested = false
            UmengHelper.sOaidInProgress = false
            UmengHelper.sOaid = null
            UmengHelper.PENDING_CALLBACKS.clear()
        }
        UMConfigure.deviceOaid = null
        UMConfigure.answerDelayMs = 0
        AdSwitchManager.oaidWaitStarted.set(false)
        synchronized(AdSwitchObservers.lock) {
            AdSwitchObservers.enabled = false
            AdSwitchObservers.observers.clear()
        }
        FeedbackDialogManager.callbacksRegistered = false
        FeedbackDialogManager.showCount = 0
        FeedbackDialogManager.pendingShow = false
        FeedbackDialogManager.adListener = null
        FeedbackDialogManager.currentDialog = null
        FeedbackDialogManager.dialogShowing = false
        FeedbackDialogManager.feedbackConfig = null
        GroMoreSdk.controller.setListener(null)
        with(AdSwitchSignalMonitor.INSTANCE) {
            synchronized(lock) {
                initialized = false
                inForeground = false
                checkScheduled = false
                startedActivities = 0
            }
        }
        with(AdSwitchScheduler.DEFAULT) {
            synchronized(lock) {
                lastSnapshot = null
                inFlight = false
                pending = false
            }
        }
        with(ChargingFullTracker.instance) {
            synchronized(lock) {
                registered = false
                started = false
                chargingState = 0
            }
        }
        with(ScreenBehaviorTracker.instance) {
            synchronized(lock) {
                lifecycleRegistered = false
                recordingRegistered = false
                screenshotState = 0
                recordState = 0
                callbacks.clear()
            }
        }
        with(GroMoreSdk.revenueUploader) {
            synchronized(cache) { (cache.store as MutableCollection<*>).clear() }
            (store as BoundedRequestCache).getAll().forEach { store.remove(it as RetryState) }
            synchronized(this) { retryScheduled = false }
        }
    }

    /** The statuses the ad stack reports for ads of [adType] from now on, in order. */
    fun adEvents(adType: Int): MutableList<Int> {
        val events = mutableListOf<Int>()
        GroMoreSdk.controller.setListener(adsetup.AdCallbackAdapter(object : app.ui.handlers.AdMediaHandler(9) {
            override fun onLoaded(tracker: ActivationTracker) {
                if (tracker.adType == adType) events += tracker.status
            }
        }))
        return events
    }

    /** The application, after initAds has started the ad stack and the first switch answered. */
    fun startAds(adEnabled: Boolean = true): com.evmevex.mfgq.app.MyApplication {
        backend.adEnabled = adEnabled
        val app = org.robolectric.RuntimeEnvironment.getApplication() as com.evmevex.mfgq.app.MyApplication
        app.initAds()
        check(waitFor { SdkInitializer.instance.switchResolved && SdkInitializer.instance.adsStarted == adEnabled })
        return app
    }

    /**
     * Runs the main looper until [done] holds, for at most [timeoutMs] of real time; returns
     * whether it held. [stepMs] also moves the simulated clock on each round, for delayed posts.
     */
    fun waitFor(timeoutMs: Long = 15000, stepMs: Long = 0, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMs))
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }
}
