package mine

import android.app.Activity
import android.content.Intent

import callback.FragmentCallback
import click.ClickGuard
import app.ui.handlers.AdMediaHandler
import app.ui.adapter.MinePlaylistAdapter
import selector.ConfigRegistry
import selector.SelectionConfig

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.evmevex.mfgq.R
import com.fenrizo.ads.gromore.RetryErrorPredicate

import java.lang.ref.SoftReference
import java.util.LinkedList

/**
 * Mode 0 builds the playlist adapter that MineFragment creates lazily. Any other mode opens the
 * single-image picker and returns Unit.
 */
class MineAction(
    val fragment: MineFragment,
    val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val adapter =  MinePlaylistAdapter()
                adapter.setList(fragment.mViewModel.playlistList)
                adapter.setOnItemChildClickListener(RetryErrorPredicate())
                return adapter
            }
            else -> {
                // Opens the image picker in single-selection mode
                val activityRef = SoftReference(fragment.activity)
                SoftReference(fragment)
                val config = SelectionConfig()
                (ConfigRegistry.getInstance().configs as LinkedList<SelectionConfig>).add(config)
                config.chooseMode = 1
                config.galleryOption = config.galleryOption
                // Lazily created shared image engine
                if (AdMediaHandler.instance == null) {
                    // The second null check inside the lock stops two threads from each creating
                    // an engine.
                    synchronized(AdMediaHandler::class.java) {
                        if (AdMediaHandler.instance == null) {
                            AdMediaHandler.instance = AdMediaHandler(0)
                        }
                    }
                }
                config.imageEngine = AdMediaHandler.instance!!
                config.selectionMode = 1
                val callback = FragmentCallback(fragment, 27)
                // A rapid repeat tap skips opening the picker, but its config has already been
                // registered above.
                if (!ClickGuard.isRepeatedClick()) {
                    // The soft reference may have been cleared, so a missing activity throws
                    // instead of starting the picker.
                    val activity: Activity = activityRef.get()
                        ?: throw NullPointerException("Activity cannot be null")
                    config.resultCallbackSet = true
                    config.resultCallback = callback
                    if (config.imageEngine == null && config.chooseMode != 3) {
                        throw NullPointerException("imageEngine is null,Please implement ImageEngine")
                    }
                    activity.startActivity(Intent(activity, PictureSelectorSupporterActivity::class.java))
                    // The enter animation comes from the config style, and the exit animation is
                    // always the fade-in resource.
                    activity.overridePendingTransition(config.style.windowAnimation().enterAnimation, R.anim.ps_anim_fade_in)
                }
                return Unit
            }
        }
    }
}
