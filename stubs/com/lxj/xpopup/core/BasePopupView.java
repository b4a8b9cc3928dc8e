/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup view that show()
 * lays over the whole window of its activity, content and all, and dismiss() takes away again.
 * It is a LifecycleOwner, created and resumed by show() and destroyed by dismiss(), so LiveData
 * observers and lifecycleScope work inside it. Only the members the app uses.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private PopupAnimator animator;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The content's widest width in pixels; 0 leaves it the popup's width. */
    protected int getMaxWidth() {
        return 0;
    }

    public int getAnimationDuration() {
        return 300;
    }

    /** Moves the content in on show and out on dismiss; null shows it in place. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Called once, when the content is first in place. */
    protected void onCreate() {
    }

    /** Called when the popup is dismissed. */
    protected void onDestroy() {
    }

    /** Puts the content in the popup; each kind of popup places it its own way. */
    protected void addInnerContent() {
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public BasePopupView show() {
        if (getParent() != null || lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            return this;
        }
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (popupInfo == null || popupInfo.shadowBg) {
            setBackgroundColor(0x7F000000);
        }
        // Touches on the popup stay in it instead of reaching the screen below.
        setClickable(true);
        addInnerContent();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        onCreate();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        animator = getPopupAnimator();
        if (animator != null) {
            post(() -> {
                animator.initAnimator();
                animator.animateShow();
            });
        }
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        if (animator == null) {
            ((ViewGroup) getParent()).removeView(this);
            return;
        }
        animator.animateDismiss();
        handler.postDelayed(() -> {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }, getAnimationDuration());
    }
}
