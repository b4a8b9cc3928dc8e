package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.evmevex.mfgq.module.activty.sing.LrcFullActivity;
import com.evmevex.mfgq.popup.LeftToRightPopup;

import kotlin.jvm.functions.Function0;

// 点击后关闭对话框并执行回调
public final class DismissAndInvokeListener implements View.OnClickListener {
    public final Dialog dialog;
    public final kotlin.jvm.functions.Function0 callback;
    public final int action;

    public DismissAndInvokeListener(Dialog dialog, kotlin.jvm.functions.Function0 callback, int action) {
        this.dialog = dialog;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The dialog is always dismissed before the callback runs, so the callback sees it already
        // closed.
        switch (action) {
            case 0:
                int popupInit = LeftToRightPopup.classInit;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.invoke();
                }
                break;
            // Actions 1 to 7 call the callback without a null check, so callers using them must
            // pass a non-null callback.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                if (dialog != null) {
                    dialog.dismiss();
                }
                callback.invoke();
                break;
            case 7:
                int activityInit = LrcFullActivity.classInit;
                if (dialog != null) {
                    dialog.dismiss();
                }
                callback.invoke();
                break;
            // Any action other than 0 to 7 falls back here. A null callback is skipped, as in
            // action 0.
            default:
                int fallbackInit = LrcFullActivity.classInit;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.invoke();
                }
                break;
        }
    }
}
