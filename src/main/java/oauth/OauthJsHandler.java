/*
 * Routes calls from a page's script bridge to native actions, with the action fixed by the kind
 * passed at construction. dispatch reads its string arguments from the primary list of the
 * MultiHandler and acts on the shared OauthPage. Depending on kind it sets a title, navigates back
 * or closes, posts an ActivationCallback, reloads, checks a registry, or turns an authorization
 * response into the activity result. Only kind 5 returns a value; every other kind returns null.
 */
package oauth;

import android.app.Activity;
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
    /**
     * Selects the branch dispatch takes; 0 to 6 have their own cases and any other value reloads
     * the page.
     */
    public final int kind;

    public final OauthPage host;

    public OauthJsHandler(OauthPage host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public final String dispatch(MultiHandler multiHandler) {
        // Only used as the argument for kind 2, so that kind posts ActivationCallback with 0 while
        // kind 3 posts it with 1.
        int i = 0;
        // Stays "0" unless kind 4 finds webView.e set; kind 5 returns it as the negative answer.
        String flag = "0";
        OauthPage page = this.host;
        switch (kind) {
            case 0:
                String title = ((ArrayList<String>) multiHandler.primary).get(0);
                AdListenerHub adListenerHub = page.adHub;
                // Without a hub the title is dropped silently.
                if (adListenerHub != null) {
                    ((WebViewActivity) adListenerHub.target).b_3.setText(title);
                }
                break;
            case 1:
                // Steps back through page history first and closes the page only when there is
                // none left.
                if (page.canGoBack()) {
                    page.goBack();
                    break;
                } else {
                    page.closePage();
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
                GroMoreAdAdapter adapter = page.adapter;
                // With no adapter the authorization click is ignored and the activity stays open.
                if (adapter != null) {
                    PermissionRequest oauthRequest = (PermissionRequest) adapter.delegate;
                    Object[] objArr = new Object[1];
                    String resultJson = ((ArrayList<String>) multiHandler.primary).get(0);
                    WebViewActivity webView = (WebViewActivity) oauthRequest.owner;
                    objArr[0] = "BdOauthWebCallback result received";
                    AdHelper.logDebug("WebViewActivity", objArr);
                    Intent intent = new Intent();
                    try {
                        JSONObject response = new JSONObject(resultJson);
                        // optInt yields 0 when errNo is absent, so a response without it falls
                        // through to the success branch.
                        int errNo = response.optInt("errNo");
                        // errNo -301 sets RESULT_CANCELED with the intent WebViewActivity.a
                        // returns for -205, then finishes.
                        if (errNo != -301) {
                            if (errNo == 80103 || errNo == 80104) {
                                AdHelper.logDebug("WebViewActivity", "oauth_sso_hash is old, just need generate a new value");
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("client", "android");
                                hashMap.put("clientfrom", "native");
                                hashMap.put("suppcheck", "1");
                                hashMap.put("oauth_redirect_uri", (String) oauthRequest.extra);
                                hashMap.put("getauthorizationcode", "1");
                                webView.c.f((String) oauthRequest.target, hashMap);
                                // Leaves before webView.finish(), so the activity stays open while
                                // the request is issued again with the rebuilt parameters.
                                break;
                            } else {
                                // Maps the snake_case response fields to the camelCase keys placed
                                // in the result intent; absent fields become empty strings through
                                // optString, and scope comes from the request rather than the
                                // response.
                                JSONObject result = new JSONObject();
                                result.put("accessToken", response.optString("access_token"));
                                result.put("openid", response.optString("openid"));
                                result.put("expiresIn", response.optString("expires_in"));
                                result.put("scope", (String) oauthRequest.host);
                                result.put("code", response.optString("authorization_code"));
                                if (webView.e) {
                                    flag = "1";
                                }
                                result.put("showLogin", flag);
                                result.put("state", response.optString("state"));
                                intent.putExtra("extra_oauth_result_json", result.toString());
                                webView.setResult(Activity.RESULT_OK, intent);
                            }
                        } else {
                            webView.setResult(Activity.RESULT_CANCELED, WebViewActivity.a(webView, -205));
                        }
                    } catch (JSONException e) {
                        // Unparsable JSON cancels with code -201 instead of leaving the result
                        // unset.
                        AdHelper.logException(e);
                        webView.setResult(Activity.RESULT_CANCELED, WebViewActivity.a(webView, -201));
                    }
                    // Reached for the cancel, success and parse-failure outcomes alike.
                    webView.finish();
                    break;
                }
                break;
            case 5:
                String adapterClassName = ((ArrayList<String>) multiHandler.primary).get(0);
                // Answers "1" when the class name is a registry key and "0" otherwise; this is the
                // only branch with a non-null return.
                return page.registry.containsKey(adapterClassName) ? "1" : flag;
            case 6:
                page.closePage();
                break;
            default:
                // Any kind outside 0 to 6, including negatives.
                page.reloadPage();
                break;
        }
        return null;
    }
}
