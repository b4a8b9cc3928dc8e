package agreement;

import android.view.View;

import com.evmevex.mfgq.web.AgreementActivity;

/** Each scroll of the agreement page checks whether its end has been reached. */
public final class AgreementScrollListener implements View.OnScrollChangeListener {
    public final AgreementActivity activity;

    public AgreementScrollListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.reportReadIfAtBottom();
    }
}
