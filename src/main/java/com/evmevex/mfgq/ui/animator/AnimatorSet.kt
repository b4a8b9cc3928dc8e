/*
 * Builds slide animations for panels entering from the bottom, top, left or right, moving the view
 * by one full height or width past that edge. Each function first jumps the view to its start
 * translation, then returns an animator that runs on the next frame. Showing uses decelerate
 * (linear for the bottom panel), and hiding uses accelerate.
 */
package com.evmevex.mfgq.ui.animator

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

object AnimatorSet {
    /**
     * 底部弹窗动画
     */
    fun getBottomViewAnim(view: View, show: Boolean, animationDuration: Long = 300): ViewPropertyAnimator {
        // Height 600 px with show true animates translationY from 600 to 0. Hiding goes from 0 to
        // 600.
        val fromY = if (show) view.height.toFloat() else 0f
        val toY = if (show) 0f else view.height.toFloat()
        // Setting the start position first means a hide always begins from 0, even if a show was
        // still running.
        view.translationY = fromY
        return view.animate().translationY(toY).setDuration(animationDuration).setInterpolator(if (show) LinearInterpolator() else AccelerateInterpolator())
    }

    /**
     * 左边抽屉动画
     */
    fun getLeftViewAnim(view: View, show: Boolean, animationDuration: Long = 300): ViewPropertyAnimator {
        // Width 400 px with show true animates from -400 to 0, sliding in from the left edge.
        val fromX = if (show) -view.width.toFloat() else 0f
        val toX = if (show) 0f else -view.width.toFloat()
        view.translationX = fromX
        return view.animate().translationX(toX).setDuration(animationDuration).setInterpolator(if (show) DecelerateInterpolator() else AccelerateInterpolator())
    }
    /**
     * 右边抽屉动画
     */
    fun getRightViewAnim(view: View, show: Boolean, animationDuration: Long = 300): ViewPropertyAnimator {
        val fromX = if (show) view.width.toFloat() else 0f
        val toX = if (show) 0f else view.width.toFloat()
        view.translationX = fromX
        return view.animate().translationX(toX).setDuration(animationDuration).setInterpolator(if (show) DecelerateInterpolator() else AccelerateInterpolator())
    }

    /**
     * 顶部掉落式动画
     */
    fun getTopViewAnim(view: View, show: Boolean, animationDuration: Long = 300): ViewPropertyAnimator {
        // The negative height keeps a hidden top panel above its own top edge.
        val fromY = if (show) -view.height.toFloat() else 0f
        val toY = if (show) 0f else -view.height.toFloat()
        view.translationY = fromY
        return view.animate().translationY(toY).setDuration(animationDuration).setInterpolator(if (show) DecelerateInterpolator() else AccelerateInterpolator())
    }
}
