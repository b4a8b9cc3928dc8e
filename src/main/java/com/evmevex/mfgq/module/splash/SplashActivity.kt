/*
 * Launch screen. It draws edge to edge, reads the MMKV store from SpUtil and asks whether privacy
 * consent is still needed. If it is, a bottom-sheet popup is shown with confirm and cancel
 * callbacks, and this method neither starts ads nor navigates. If it is not, ads are initialized
 * and navigateNext is called straight away.
 */
package com.evmevex.mfgq.module.splash

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar

import app.dialog.PopupSetupAction

import util.SpUtil
import util.needsPrivacyConsent

import com.evmevex.mfgq.R
import com.evmevex.mfgq.app.MyApplication

import app.ads.helper.AdHelper

import launcher.BaseLaunchActivity
import launcher.ActionCallback

class SplashActivity : BaseLaunchActivity() {
    lateinit var progressBar: ProgressBar
    lateinit var splashContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let the layout extend behind the status bar while keeping its insets stable
        // when system bars change.
        window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setContentView(R.layout.activity_splash)
        progressBar = findViewById(R.id.progress_bar)
        splashContainer = findViewById(R.id.fl_splash_container)

        // This fails fast: a missing store stops startup with this exception instead of silently
        // skipping the consent check.
        val mmkv = SpUtil.mmkv
            ?: throw IllegalStateException("SpUtil not initialized. Call SpUtil.init() in Application.")
        val isProtocolGiveUp = mmkv.needsPrivacyConsent()

        if (isProtocolGiveUp) {
            // Indices 0 and 1 select which action each ActionCallback performs for this activity.
            val onConfirm = ActionCallback(this, 0)
            val onCancel = ActionCallback(this, 1)
            AdHelper.buildBottomSheet(PopupSetupAction(onConfirm, onCancel, 1))
                .show(this)
        } else {
            // Ads are initialized before navigateNext, so the next screen starts with them already
            // set up.
            MyApplication.instance.initAds()
            navigateNext()
        }
    }
}
