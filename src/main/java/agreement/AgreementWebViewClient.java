package agreement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmevex.mfgq.web.AgreementActivity;

/**
 * Kind 0: the agreement page's client. A page that is loaded may already show its end (a short
 * page), so the check runs once loading finishes.
 */
public final class AgreementWebViewClient extends WebViewClient {
    public final AgreementActivity activity;
    public final int kind;

    public AgreementWebViewClient(AgreementActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.reportReadIfAtBottom();
    }
}
