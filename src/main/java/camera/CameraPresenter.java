package camera;

import android.net.Uri;

import java.util.ArrayList;

import ads.adapter.PictureSelectorModel;
import media.MediaInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

/** A picture picker page: its fragment, picker settings and picked items, and camera captures. */
public class CameraPresenter {
    public final Fragment host;
    public final PictureSelectorModel config;
    public final ArrayList<MediaInfo> picked = new ArrayList<>();

    public CameraPresenter(Fragment host, PictureSelectorModel config) {
        this.host = host;
        this.config = config;
    }

    public Activity getActivity() {
        return host.getActivity();
    }

    public Context getAppContext() {
        return host.requireContext().getApplicationContext();
    }

    /** Makes ready for a capture: the last capture's path is cleared. */
    public void prepareCamera() {
        config.cameraPath = null;
    }

    public void prepareCameraRequest() {
        prepareCamera();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public void onPermissionDenied(String[] permissions) {
    }

    public MediaInfo parseMedia(String uri) {
        MediaInfo info = new MediaInfo();
        info.path = uri;
        info.title = Uri.parse(uri).getLastPathSegment();
        return info;
    }

    /** Adds a picked item; 0 when it was added, -1 when it is already there. */
    public int addMedia(MediaInfo info, boolean replace) {
        for (MediaInfo item : picked) {
            if (item.path != null && item.path.equals(info.path)) {
                return -1;
            }
        }
        picked.add(info);
        return 0;
    }

    public void onPickSucceeded() {
    }

    public void onPickFailed() {
    }
}
