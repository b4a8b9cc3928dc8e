package com.evmevex.mfgq.permission

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.lxj.xpopup.core.PositionPopupView
import com.evmevex.mfgq.R

import d5.b
import d5.j_2

class TopPermissionPopup(
    context: Context,
    val msg:String
) : PositionPopupView(context) {

    /**
     * Inflates the banner layout into the position container during construction, so the content
     * exists before the popup is shown.
     */
    init {
        p = findViewById(R.id.positionPopupContainer)
        val contentView = LayoutInflater.from(context)
            .inflate(implLayoutId, p, false)
        p.addView(contentView)
    }

    override fun getPopupAnimator(): b {
        return j_2(animationDuration, popupContentView, 12)
    }

    override fun k() {
        findViewById<TextView>(R.id.tv_description).text = msg
    }

    override fun getImplLayoutId(): Int = R.layout.layout_custom_top_banner
}
