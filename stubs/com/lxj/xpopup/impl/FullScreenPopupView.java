/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup whose content
 * fills the window.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        int width = getMaxWidth() > 0 ? getMaxWidth() : LayoutParams.MATCH_PARENT;
        addView(content, new LayoutParams(width, LayoutParams.MATCH_PARENT));
    }

    /** The content inflated from getImplLayoutId(). */
    public View getPopupImplView() {
        return getChildAt(0);
    }
}
