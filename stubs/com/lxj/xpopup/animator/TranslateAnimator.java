/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: slides the content down
 * from above the window when it shows, and back up when it is dismissed.
 */
package com.lxj.xpopup.animator;

import android.view.View;

public class TranslateAnimator extends PopupAnimator {

    public TranslateAnimator(View targetView, int animationDuration) {
        super(targetView, animationDuration);
    }

    @Override
    public void initAnimator() {
        targetView.setTranslationY(-targetView.getBottom());
    }

    @Override
    public void animateShow() {
        targetView.animate().translationY(0f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationY(-targetView.getBottom()).setDuration(animationDuration).start();
    }
}
