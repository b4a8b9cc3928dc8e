package report;

import androidx.fragment.app.Fragment;

import ads.adapter.PictureSelectorModel;
import camera.CameraPresenter;

/** A picker page that takes picked items from a system picker. */
public class SystemPickerPresenter extends CameraPresenter {

    public SystemPickerPresenter(Fragment host, PictureSelectorModel config) {
        super(host, config);
    }
}
