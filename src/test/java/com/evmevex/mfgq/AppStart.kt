package com.evmevex.mfgq

import adbackend.AdBackendStandIn
import com.evmevex.mfgq.service.withPlaybackService
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app the way Android does: the manifest's Application, then its launcher activity,
 * with the ad backend stand-in listening on 127.0.0.1. It prints what the screen shows and saves a
 * screenshot of each screen under target/screenshots. With -Dagree=true it also taps the consent
 * sheet's agree button and shows the screen that follows. Not part of the test run; the README
 * gives the command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val backend = AdBackendStandIn(38471)
        // Android creates PlaybackService when the main screen's media controller binds it.
        try { withPlaybackService {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
            val splash = Robolectric.buildActivity(launcher, launch).setup().get()
            settle()
            show("1-start", splash)
            if (System.getProperty("agree") == "true") {
                ShadowDialog.getShownDialogs().last().findViewById<View>(R.id.tvConfirm).performClick()
                settle()
                val next = shadowOf(splash).nextStartedActivity
                if (next != null) {
                    @Suppress("UNCHECKED_CAST")
                    val nextClass = Class.forName(next.component!!.className) as Class<out Activity>
                    val main = Robolectric.buildActivity(nextClass, next).setup().get()
                    settle()
                    show("2-after-agree", main)
                }
            }
        } } finally {
            backend.stop()
        }
    }

    private fun settle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(300)
        }
    }

    /** Prints the screen's texts, top window last, and saves the windows drawn one over the other. */
    private fun show(name: String, activity: Activity) {
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        println("=== $name: ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView, "")
        for (dialog in dialogs) {
            println("--- dialog over it:")
            printTexts(dialog.window!!.decorView, "")
        }
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        root.draw(canvas)
        for (dialog in dialogs) drawDialog(canvas, dialog, shot.width, shot.height)
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.path}")
    }

    private fun drawDialog(canvas: Canvas, dialog: Dialog, width: Int, height: Int) {
        val view = dialog.window!!.decorView
        canvas.drawColor(Color.argb(100, 0, 0, 0))
        val gravity = dialog.window!!.attributes.gravity
        val top = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.BOTTOM -> height - view.height
            Gravity.TOP -> 0
            else -> (height - view.height) / 2
        }
        canvas.save()
        canvas.translate(((width - view.width) / 2).toFloat(), top.toFloat())
        view.draw(canvas)
        canvas.restore()
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("$indent${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
