package com.google.android.material.datepicker;

import android.view.View;

import picture.ui.FolderPopupWindow;

/**
 * The app's own click listener. Kind 8: a tap on the folder window's background closes it.
 */
public final class FolderBackgroundClickListener implements View.OnClickListener {
    public final FolderPopupWindow window;
    public final int kind;

    public FolderBackgroundClickListener(FolderPopupWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
