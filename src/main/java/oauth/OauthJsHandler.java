package oauth;

import android.content.Intent;

import ads.adapter.GroMoreAdAdapter;
import app.ads.helper.AdHelper;
import app.media.AdListenerHub;
import app.permission.PermissionRequest;
import app.ui.MultiHandler;
import util.TaskRunner;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OauthJsHandler {
    public final int kind;

    public final LazyAdapterInit host;

    public OauthJsHandler(LazyAdapterInit LazyAdapterInit, int i10) {
        this.kind = i10;
        this.host = LazyAdapterInit;
    }

    public final String dispatch(MultiHandler multiHandler) {
        int i = 0;
        String str = "0";
        LazyAdapterInit webViewActivityHandler = this.host;
        switch (kind) {
            case 0:
                String str2 = (String) ((ArrayList<String>) multiHandler.primary).get(0);
                AdListenerHub adListenerHub = webViewActivityHandler.adHub;
                if (adListenerHub != null) {
                    ((WebViewActivity) adListenerHub.target).b_3.setText(str2);
                }
                break;
            case 1:
                if (webViewActivityHandler.canGoBack()) {
                    webViewActivityHandler.goBack();
                    break;
                } else {
                    webViewActivityHandler.closePage();
                    break;
                }
            case 2:
                TaskRunner.post(new ActivationCallback(OauthJsHandler.this, i));
                break;
            case 3:
                TaskRunner.post(new ActivationCallback(OauthJsHandler.this, 1));
                break;
            case 4:
                AdHelper.logDebug("h", "user has clicked Authorized login");
                GroMoreAdAdapter exitAdvertiseProgress = webViewActivityHandler.adapter;
                if (exitAdvertiseProgress != null) {
                    PermissionRequest bdOauthWebCallback = (PermissionRequest) exitAdvertiseProgress.delegate;
                    Object[] objArr = new Object[1];
                    String str3 = (String) ((ArrayList<String>) multiHandler.primary).get(0);
                    WebViewActivity webView = (WebViewActivity) bdOauthWebCallback.owner;
                    objArr[0] = "BdOauthWebCallback result received";
                    AdHelper.logDebug("WebViewActivity", objArr);
                    Intent intent = new Intent();
                    try {
                        JSONObject jSONObject = new JSONObject(str3);
                        int optInt = jSONObject.optInt("errNo");
                        if (optInt != -301) {
                            if (optInt == 80103 || optInt == 80104) {
                                AdHelper.logDebug("WebViewActivity", "oauth_sso_hash is old, just need generate a new value");
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("client", "android");
                                hashMap.put("clientfrom", "native");
                                hashMap.put("suppcheck", "1");
                                hashMap.put("oauth_redirect_uri", (String) bdOauthWebCallback.extra);
                                hashMap.put("getauthorizationcode", "1");
                                webView.c.f((String) bdOauthWebCallback.target, hashMap);
                                break;
                            } else {
                                JSONObject jSONObject2 = new JSONObject();
                                jSONObject2.put("accessToken", jSONObject.optString("access_token"));
                                jSONObject2.put("openid", jSONObject.optString("openid"));
                                jSONObject2.put("expiresIn", jSONObject.optString("expires_in"));
                                jSONObject2.put("scope", (String) bdOauthWebCallback.host);
                                jSONObject2.put("code", jSONObject.optString("authorization_code"));
                                if (webView.e) {
                                    str = "1";
                                }
                                jSONObject2.put("showLogin", str);
                                jSONObject2.put("state", jSONObject.optString("state"));
                                intent.putExtra("extra_oauth_result_json", jSONObject2.toString());
                                webView.setResult(-1, intent);
                            }
                        } else {
                            webView.setResult(0, WebViewActivity.a(webView, -205));
                        }
                    } catch (JSONException e) {
                        AdHelper.logException(e);
                        webView.setResult(0, WebViewActivity.a(webView, -201));
                    }
                    webView.finish();
                    break;
                }
                break;
            case 5:
                String adapterClassName = (String) ((ArrayList<String>) multiHandler.primary).get(0);
                return webViewActivityHandler.registry.containsKey(adapterClassName) ? "1" : str;
            case 6:
                webViewActivityHandler.closePage();
                break;
            default:
                webViewActivityHandler.reloadPage();
                break;
        }
        return null;
    }
}
