package report;

import androidx.fragment.app.Fragment;

import ads.adapter.PictureSelectorModel;
import camera.CameraPresenter;

/** A picker page that takes picked items from a system picker. */
public class ReportCallback extends CameraPresenter {

    public ReportCallback(Fragment host, PictureSelectorModel config) {
        super(host, config);
    }
}
