package oauth;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;

import ads.adapter.GroMoreAdAdapter;
import app.media.AdListenerHub;

/**
 * The sign-in web page that the page's script talks to: its WebView, loading view and activity,
 * the title holder, the sign-in result's receiver and the names of the adapters the page may ask
 * about.
 */
public final class OauthPage {
    public final Activity activity;
    public final WebView webView;
    public final View loadingView;
    public AdListenerHub adHub;
    public GroMoreAdAdapter adapter;
    public final HashMap<String, Object> registry = new HashMap<>();

    public OauthPage(Activity activity, WebView webView, View loadingView) {
        this.activity = activity;
        this.webView = webView;
        this.loadingView = loadingView;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void closePage() {
        activity.finish();
    }

    public void reloadPage() {
        webView.reload();
    }

    public void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
