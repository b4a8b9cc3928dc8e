/*
 * A popup pinned to a screen position that shows a single message. The constructor inflates the
 * layout from getImplLayoutId into the position container. onCreate then writes msg into the
 * description TextView, and the popup appears with a translate animation.
 */
package com.evmevex.mfgq.permission

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.PositionPopupView
import com.evmevex.mfgq.R

class TopPermissionPopup(
    context: Context,
    val msg:String
) : PositionPopupView(context) {

    init {
        positionPopupContainer = findViewById(R.id.positionPopupContainer)
        val contentView = LayoutInflater.from(context)
            .inflate(implLayoutId, positionPopupContainer, false)
        positionPopupContainer.addView(contentView)
    }

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(popupContentView, animationDuration)
    }

    override fun onCreate() {
        // Runs after the init block has inflated the layout, so tv_description already exists when
        // the text is set.
        findViewById<TextView>(R.id.tv_description).text = msg
    }

    override fun getImplLayoutId(): Int = R.layout.layout_custom_top_banner
}
