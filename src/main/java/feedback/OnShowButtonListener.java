package feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.ui.MultiHandler;

public final class OnShowButtonListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final MultiHandler state;

    public OnShowButtonListener(AlertDialog alertDialog, MultiHandler multiHandler) {
        this.dialog = alertDialog;
        this.state = multiHandler;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // AlertDialog buttons exist only after show. Setting the click listener directly replaces
        // the built-in auto-dismiss, so closing is handled by FeedbackClickListener for both
        // buttons.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FeedbackClickListener(this.state, 0));
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new FeedbackClickListener(this.state, 1));
    }
}
