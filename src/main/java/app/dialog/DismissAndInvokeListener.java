/*
 * Click handler that closes a dialog and then runs a Kotlin callback. In every branch the dialog
 * is dismissed first, if it is non-null, and the callback is invoked only after that. Action 0 and
 * any value outside 0–7 skip a null callback.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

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
        // Actions 1 through 7 call the callback without checking it, so those actions require a
        // non-null callback.
        switch (action) {
            case 0:
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.invoke();
                }
                break;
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
                if (dialog != null) {
                    dialog.dismiss();
                }
                callback.invoke();
                break;
            default:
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
