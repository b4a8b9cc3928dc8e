/*
 * Clears the manager's dialog reference and showing flag when its dialog is dismissed. The
 * reference is cleared only if it still points at this dialog, so a newer dialog stays tracked.
 */
package feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public final class OnDismissClearListener implements DialogInterface.OnDismissListener {
    public final Dialog dialog;

    public OnDismissClearListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (FeedbackDialogManager.currentDialog == this.dialog) {
            FeedbackDialogManager.currentDialog = null;
        }
        FeedbackDialogManager.dialogShowing = false;
    }
}
