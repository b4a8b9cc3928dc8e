/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a popup whose content sits
 * in positionPopupContainer, at the top of the window. The subclass puts its content in.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evmevex.mfgq.R;

public class PositionPopupView extends BasePopupView {
    public FrameLayout positionPopupContainer;

    public PositionPopupView(@NonNull Context context) {
        super(context);
        // The library's own layout is not served; its container's id is in the app's resources.
        FrameLayout container = new FrameLayout(context);
        container.setId(R.id.positionPopupContainer);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public android.view.View getPopupContentView() {
        return positionPopupContainer;
    }
}
