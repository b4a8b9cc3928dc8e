/*
 * Displays a bundled HTML asset, chosen by intent extra and defaulting to index.html, in a WebView
 * with scripts and DOM storage off, under a title from the intent. reportReadIfAtBottom sends one
 * privacyRead event through the SDK's event reporter once index.html or user_agreement.html has no
 * content left below, and onDestroy releases the WebView so later checks return early.
 */
package com.evmevex.mfgq.web;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevex.mfgq.R;
import com.fenrizo.ads.gromore.EventReporter;
import com.fenrizo.ads.gromore.SdkConfig;
import com.fenrizo.ads.gromore.SdkState;
import com.fenrizo.ads.gromore.SdkStateHolder;

import app.ui.handlers.ClickDispatcher;

import agreement.AgreementScrollListener;
import agreement.AgreementWebViewClient;


import androidx.appcompat.app.AppCompatActivity;

import app.ads.helper.ContextUtils;

public class AgreementActivity extends AppCompatActivity {

    public WebView webView;
    /**
     * Set before any attempt to report, so the event is tried at most once per activity instance,
     * even if that attempt fails or is skipped.
     */
    public boolean privacyReported;
    public String assetPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        ImageView back = findViewById(R.id.iv_agreement_back);
        TextView title = findViewById(R.id.tv_agreement_title);
        title.setText(getIntent().getStringExtra("extra_page_title"));

        back.setOnClickListener(new ClickDispatcher(this, 1));

        WebView webView = findViewById(R.id.wv_agreement);
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setDomStorageEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setOnScrollChangeListener(new AgreementScrollListener(this));
        webView.setWebViewClient(new AgreementWebViewClient(this, 0));

        String assetPath = getIntent().getStringExtra("extra_asset_path");
        // A missing or blank extra, for example three spaces, falls back to index.html; a
        // non-blank value is kept untrimmed, so it must match the page names exactly to be
        // reported later.
        if (assetPath == null || assetPath.trim().isEmpty()) {
            assetPath = "index.html";
        }
        this.assetPath = assetPath;
        webView.loadUrl("file:///android_asset/" + assetPath);
    }

    // Reports "privacyRead" once, after the agreement page has been scrolled to the end.
    public final void reportReadIfAtBottom() {
        if (privacyReported || webView == null) {
            return;
        }
        if (!"index.html".equals(assetPath) && !"user_agreement.html".equals(assetPath)) {
            return;
        }
        // canScrollVertically(1) is true while content remains below, so the report waits until
        // the bottom of the page is reached.
        if (webView.canScrollVertically(1)) {
            return;
        }
        privacyReported = true;
        try {
            Context applicationContext;
            // Failures getting the application context or preparing the reporter break to the end
            // of this block, where the context is only verified and nothing is reported.
            fallback: {
                try {
                    applicationContext = getApplicationContext();
                } catch (Throwable e) {
                    applicationContext = null;
                    break fallback;
                }
                Context context;
                EventReporter reporter;
                try {
                    ContextUtils.verify(applicationContext);
                    SdkState currentState = SdkStateHolder.state;
                    boolean initialized;
                    // SDK state fields are read under the state's own lock; if the SDK is not
                    // initialized, the method returns without reporting.
                    synchronized (currentState) {
                        initialized = currentState.initialized;
                    }
                    if (!initialized) {
                        return;
                    }
                    synchronized (currentState) {
                        context = currentState.context;
                    }
                    // Prefers the context held by the SDK state and falls back to the application
                    // context; with neither, nothing is reported.
                    if (context == null) {
                        context = applicationContext;
                    }
                    if (context == null) {
                        return;
                    }
                    SdkConfig config;
                    synchronized (currentState) {
                        config = currentState.config;
                    }
                    reporter = EventReporter.INSTANCE;
                    // The reporter is attached with that context and the state's config before the
                    // event is sent.
                    reporter.attach(context, config);
                } catch (Throwable e) {
                    break fallback;
                }
                ContextUtils.verify(context);
                reporter.report("privacyRead");
                return;
            }
            ContextUtils.verify(applicationContext);
        } catch (Throwable e) {
            // Reporting failures are ignored.
        }
    }

    @Override
    public final void onDestroy() {
        // Stops loading and detaches the client before destroying, then clears the field so later
        // scroll checks return early.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
