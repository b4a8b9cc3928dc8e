/*
 * Runs one of two network jobs on a background thread, chosen by which constructor set taskType.
 * Type 0 reads the server Date header of a URL, then on the main thread builds a JSON payload
 * stamped with that time, AES-encrypts it with a key and IV derived from the app id, and hands it
 * in a Response to the callback inside the ResultWrapper stored in target. Type 1 downloads an
 * image and sets it on an ImageView held only softly. target must hold the type onPostExecute
 * casts to for the chosen task.
 */
package oauth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import common.TextUtil;
import app.ads.helper.AdHelper;
import network.Response;
import util.SpUtil;
import wrapper.ResultWrapper;

import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.fenrizo.ads.gromore.AdRuntimeInfo;
import com.fenrizo.ads.gromore.AesEncryptor;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteFetchTask extends AsyncTask {
    /**
     * 0 for the timestamp-and-payload job, 1 for the image download; fixed per instance.
     */
    public final int taskType;
    /**
     * Holds a ResultWrapper for type 0 or a SoftReference to the ImageView for type 1.
     */
    public Object target;

    public RemoteFetchTask(ImageView imageView) {
        this.taskType = 1;
        // A soft reference lets the view be collected if the task outlives it.
        this.target = new SoftReference(imageView);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Long l;
        switch (taskType) {
            case 0:
                try {
                    // Only the first URL in the argument array is used.
                    URLConnection openConnection = new URL(((String[]) objArr)[0]).openConnection();
                    openConnection.setConnectTimeout(3000);
                    openConnection.connect();
                    // getDate gives milliseconds, so the integer division yields seconds; for
                    // example 5999 ms becomes 5, and a missing Date header gives 0.
                    l = Long.valueOf(openConnection.getDate() / 1000);
                } catch (Exception e) {
                    AdHelper.logException(e);
                    // Any failure, including the 3-second connect timeout, reports 0 instead of
                    // throwing.
                    l = 0L;
                }
                return l;
            default:
                String url = ((String[]) objArr)[0];
                Bitmap bitmap = null;
                if (url != null) {
                    try {
                        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                        httpURLConnection.setRequestMethod("GET");
                        httpURLConnection.connect();
                        // Any status other than 200 returns null without reading the body.
                        if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            try (InputStream inputStream = httpURLConnection.getInputStream()) {
                                bitmap = BitmapFactory.decodeStream(inputStream);
                            }
                        }
                        httpURLConnection.disconnect();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return bitmap;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (taskType) {
            case 0:
                Long l = (Long) obj;
                ResultWrapper resultWrapper = (ResultWrapper) this.target;
                // Without a wrapper the timestamp is dropped and no callback fires.
                if (resultWrapper != null) {
                    long longValue = l.longValue();
                    Response response = new Response();
                    AdRuntimeInfo runtimeInfo = RuntimeProvider.current();
                    JSONObject payload = new JSONObject();
                    try {
                        payload.put("type", "native");
                        payload.put("timestamp", longValue);
                        String apiKey = runtimeInfo.appId;
                        String keyHash = runtimeInfo.versionName;
                        String hostPackageName = runtimeInfo.packageName;
                        // Both host_key_hash and key_hash carry versionName, while host_api_key
                        // and app_id both carry appId.
                        try {
                            payload.put("host_api_key", apiKey);
                            payload.put("host_pkgname", hostPackageName);
                            payload.put("host_key_hash", keyHash);
                            // The sign read from SpUtil is sent only as its md5 hex.
                            payload.put("bduss_sign", AdHelper.md5Hex(SpUtil.getSign(runtimeInfo.context).getBytes()));
                            payload.put("pkgname", hostPackageName);
                            payload.put("key_hash", keyHash);
                            payload.put("app_id", runtimeInfo.appId);
                        } catch (JSONException e) {
                            AdHelper.logException(e);
                        }
                    } catch (JSONException e2) {
                        AdHelper.logException(e2);
                    }
                    // Key is the first 16 chars of the salted app id hash, IV the reversed last 16
                    String md5Hex = AdHelper.md5Hex(("SALT_PREFIX_PLACEHOLDER" + runtimeInfo.appId + "SALT_SUFFIX_PLACEHOLDER").getBytes());
                    // If md5Hex returns 32 characters, key and IV come from disjoint halves of the
                    // digest.
                    String key = md5Hex.substring(0, 16);
                    String iv = new StringBuffer(md5Hex.substring(md5Hex.length() - 16, md5Hex.length())).reverse().toString();
                    String encoded;
                    try {
                        AesEncryptor aesEncryptor = new AesEncryptor();
                        aesEncryptor.keyAlgorithm = "AES";
                        // NoPadding means the CBC cipher adds no padding of its own.
                        aesEncryptor.transformation = "AES/CBC/NoPadding";
                        aesEncryptor.ivCharset = "UTF-8";
                        encoded = TextUtil.encode(aesEncryptor.encrypt(payload.toString(), key, iv));
                    } catch (Exception e3) {
                        AdHelper.logException(e3);
                        // Any encryption or encoding error leaves data empty instead of aborting
                        // the callback.
                        encoded = "";
                    }
                    response.data = encoded;
                    // Code is 0 on every path past a non-null wrapper, so an empty data string is
                    // the only trace of a failed encryption.
                    response.code = 0;
                    ((AdHelper) resultWrapper.callback).onSuccess(response);
                    return;
                }
                return;
            default:
                Bitmap bitmap = (Bitmap) obj;
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    SoftReference softReference = (SoftReference) this.target;
                    // The view may have been collected since the task started; then the bitmap is
                    // discarded.
                    if (softReference.get() != null) {
                        ((ImageView) softReference.get()).setImageBitmap(bitmap);
                        return;
                    }
                    return;
                }
                // Null here covers a null URL, a non-200 status, a failed decode or a thrown
                // error.
                MediationApiLog.i("download Image", "Error download Image fail...");
                return;
        }
    }

    public RemoteFetchTask() {
        // Type 0 instance; target stays null until a caller assigns a ResultWrapper.
        this.taskType = 0;
    }
}
