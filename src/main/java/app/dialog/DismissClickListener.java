/*
 * Click handler that only closes its dialog. The stored action code does not change what happens:
 * every branch does the same dismissal, and a null dialog turns the click into a no-op.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

// 点击后关闭对话框
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Any int is accepted; values other than 0 and 1 take the default branch.
     */
    public final int action;

    public DismissClickListener(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Every action dismisses the dialog if one is present.
        switch (action) {
            case 0:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
