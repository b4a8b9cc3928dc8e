package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.evmevex.mfgq.module.activty.sing.LrcFullActivity;
import com.evmevex.mfgq.popup.LeftToRightPopup;

// 点击后关闭对话框；读取静态字段以触发对应类的初始化
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    public DismissClickListener(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Every action dismisses the dialog if one is present; only the static field read differs.
        switch (action) {
            case 0:
                int popupInit = LeftToRightPopup.classInit;
                // A null dialog makes the click do nothing beyond that read.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            // Any action other than 0 or 1 lands here, including negative values.
            default:
                int activityInit = LrcFullActivity.classInit;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
