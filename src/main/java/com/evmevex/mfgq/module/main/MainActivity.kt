/*
 * Sets up the main screen. It fills the tab layout, configures a ViewPager2 whose pages change
 * only through tab selection, and attaches a bottom player bar bound to the shared playVm. It then
 * builds a media3 MediaController asynchronously against PlaybackService and posts a delayed task
 * unless startDelayed is set. The bar is detached in onDestroy only when the activity is really
 * finishing.
 */
package com.evmevex.mfgq.module.main

import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.room.AppFactory

import com.flyco.tablayout.listener.CustomTabEntity
import com.google.common.util.concurrent.MoreExecutors
import com.evmevex.mfgq.databinding.ActivityMainBinding
import com.evmevex.mfgq.module.base.BaseActivity
import com.evmevex.mfgq.service.PlaybackService

import app.ui.handlers.BottomPlayerBar

import tabs.MainTabsInitializer
import tabs.TabSelectListener
import tabs.PageChangeCallback
import app.home.HomePagerAdapter

import androidx.constraintlayout.helper.widget.AppTask

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Created on first access. Here it is read only as an ArrayList to size the pager's offscreen
     * limit.
     */
    val tabPageList = lazy(AppFactory(18))

    val floatWindowLazy = lazy(AppFactory(19))

    val tabDataLazy = lazy(MainTabsInitializer(this, 0))

    var startDelayed = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The cast assumes the lazy value is an ArrayList of CustomTabEntity; any other type fails
        // here with a ClassCastException.
        mViewBinding.tabLayout.setTabData(tabDataLazy.value as ArrayList<CustomTabEntity>)
        mViewBinding.viewPager.apply {
            setCurrentItem(0, false)
            // An offscreen limit equal to the page count keeps every visited page alive, so
            // switching tabs does not recreate pages.
            offscreenPageLimit = (tabPageList.value as ArrayList<*>).size
            // Swiping is disabled, so pages move only through TabSelectListener or code that calls
            // setCurrentItem.
            setUserInputEnabled(false)
            adapter = HomePagerAdapter(this@MainActivity)
        }

        mViewBinding.tabLayout.setOnTabSelectListener(TabSelectListener(this))
        mViewBinding.viewPager.registerOnPageChangeCallback(PageChangeCallback(this))

        val playerBar: BottomPlayerBar = floatWindowLazy.value as BottomPlayerBar
        // The bar is first resolved here, so onDestroy's later read returns this same instance.
        playerBar.attach(60.0f, this, playVm, this)

        val token = SessionToken(this, ComponentName(this, PlaybackService::class.java))
        val controllerFuture = MediaController.Builder(this, token).buildAsync()
        // directExecutor runs the listener on whichever thread completes the future, so the
        // listener must not assume the main thread.
        controllerFuture.addListener(AppTask(controllerFuture, 22), MoreExecutors.directExecutor())
        if (!startDelayed) {
            // The task runs on the main looper 800 ms later. Nothing removes it, so it can still
            // fire after the activity is gone.
            Handler(Looper.getMainLooper()).postDelayed(AppTask(this, 21), 800L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false during configuration-change recreation, so the bar stays attached
        // across a rotation.
        if (this.isFinishing) {
            (floatWindowLazy.value as BottomPlayerBar).detach()
        }
    }
}
