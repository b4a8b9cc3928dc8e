/*
 * Builds the singing details screen entirely in code, discarding whatever the binding's root
 * container held and replacing it with one vertical column. The column holds a title bar with a
 * back control, a song card with cover, title and artist, the lazily created lyric board, and a
 * bottom button. Title and artist are read from the view model once, while the views are built, so
 * later changes to them are not shown. After the views are attached, it launches
 * SingingDetailsCoroutine on the lifecycle scope and starts the ad load.
 */
package com.evmevex.mfgq.module.activty.sing

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.sing.lrc.SingingDetailsCoroutine
import app.ads.helper.AdHelper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.evmevex.mfgq.databinding.ActivitySingingDetailsBinding
import com.evmevex.mfgq.module.base.BaseActivity
import kotlinx.coroutines.launch

class SingingDetailsActivity : BaseActivity<ActivitySingingDetailsBinding, SingingDetailsViewModel>() {

    /**
     * Created on first access, which is the addView below. The coroutine can reach the same
     * instance through this property.
     */
    val glowLyricBoard: GlowLyricBoardView by lazy {
        GlowLyricBoardView(this, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val rootContainer = mViewBinding.rootContainer
        // Clears the children the layout brought, so only the views built here remain.
        rootContainer.removeAllViews()
        rootContainer.setBackgroundColor(android.graphics.Color.parseColor(""))
        // Top padding equals the status bar height, so content starts below the bar.
        rootContainer.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        // 24dp padding on the left, right and bottom; the top is already covered by the status bar
        // padding.
        val pagePadding = SizeUtils.dp2px(24f)
        val rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            setPadding(pagePadding, 0, pagePadding, pagePadding)
        }

        // 1. Top Title and Back
        val titleLayout = android.widget.FrameLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(56f)
            )
        }
        val tvTitle = TextView(this).apply {
            // Read once; this text does not follow later changes to songTitle.
            text = mViewModel.songTitle.value
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 18f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            gravity = android.view.Gravity.CENTER
            layoutParams = android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        titleLayout.addView(tvTitle)

        // 32dp square, vertically centred at the start. It is added after the title, so in the
        // FrameLayout it draws on top and receives taps in that corner.
        val tvBack = TextView(this).apply {
            text = ""
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 24f
            gravity = android.view.Gravity.CENTER
            layoutParams = android.widget.FrameLayout.LayoutParams(
                SizeUtils.dp2px(32f), SizeUtils.dp2px(32f)
            ).apply {
                gravity = android.view.Gravity.CENTER_VERTICAL or android.view.Gravity.START
            }
            setOnClickListener {
                finish()
            }
        }
        titleLayout.addView(tvBack)
        rootLayout.addView(titleLayout)

        // 2. Song Info Card
        val infoCard = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
            val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(""), Color.parseColor(""))).apply {
                cornerRadius = SizeUtils.dp2px(18f).toFloat()
            }
            background = gradient
            val padding = SizeUtils.dp2px(12f)
            setPadding(padding, padding, padding, padding)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(104f)
            )
        }

        // Shows the system gallery icon as a placeholder. A 28dp corner radius on a 56dp square is
        // half its side, so the background renders as a circle.
        val ivCover = ImageView(this).apply {
            setImageResource(android.R.drawable.ic_menu_gallery)
            val coverBg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(""), Color.parseColor(""))).apply {
                cornerRadius = SizeUtils.dp2px(28f).toFloat()
                setStroke(SizeUtils.dp2px(2f), Color.parseColor(""))
            }
            background = coverBg
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            val padding = SizeUtils.dp2px(10f)
            setPadding(padding, padding, padding, padding)
            layoutParams = LinearLayout.LayoutParams(
                SizeUtils.dp2px(56f), SizeUtils.dp2px(56f)
            )
        }
        infoCard.addView(ivCover)

        val infoText = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Zero width with weight 1 makes the text column take whatever width remains after the
            // cover and the 12dp margin.
            layoutParams = LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            ).apply {
                leftMargin = SizeUtils.dp2px(12f)
            }
        }

        val tvSongTitle = TextView(this).apply {
            text = mViewModel.songTitle.value
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 20f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            // Long titles stay on one line and are cut with an ellipsis at the end.
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
        }

        val tvSinger = TextView(this).apply {
            // Read once from a plain property, not observed.
            text = mViewModel.artist
            setTextColor(Color.parseColor(""))
            textSize = 14f
        }

        infoText.addView(tvSongTitle)
        infoText.addView(tvSinger)
        infoCard.addView(infoText)
        rootLayout.addView(infoCard)

        // 3. Lyric Board (GlowLyricBoardView)
        rootLayout.addView(glowLyricBoard)

        // 4. Bottom Button
        val bottomButton = TextView(this).apply {
            text = ""
            gravity = android.view.Gravity.CENTER
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 17f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(""), Color.parseColor(""))).apply {
                cornerRadius = SizeUtils.dp2px(26f).toFloat()
            }
            background = gradient
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(52f)
            ).apply {
                // 22dp gap between the lyric board and the button.
                topMargin = SizeUtils.dp2px(22f)
            }
        }
        rootLayout.addView(bottomButton)

        // The column is attached only after all its children are built.
        rootContainer.addView(rootLayout)

        // Start coroutine
        lifecycleScope.launch {
            // Tied to the lifecycle scope, so it is cancelled when the activity is destroyed. It
            // receives the activity to work with the views built above.
            SingingDetailsCoroutine(this@SingingDetailsActivity).execute()
        }

        // Runs after the coroutine is launched and does not wait for it.
        AdHelper.loadAdWithTimeout(this)
    }
}
