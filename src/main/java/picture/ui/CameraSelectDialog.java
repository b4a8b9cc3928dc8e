/*
 * Bottom sheet dialog offering photo, video or cancel. A photo or video tap prepares the camera
 * request on the callback's presenter and asks for the camera permissions, passing a capture task
 * to run afterwards. Every tap, cancel included, then closes the dialog. callback and
 * dismissCallback are public fields set by the caller; with callback null, taps only close the
 * dialog.
 */
package picture.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import util.ScreenUtil;

import ads.adapter.GroMoreAdAdapter;

import callback.PhotoCaptureTask;

import camera.CameraPresenter;
import camera.VideoCaptureCallback;

import permissions.PickerPermissions;
import permission.CameraPermissions;

import com.evmevex.mfgq.R;

public class CameraSelectDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Source of the presenter used for both capture paths; read on every click.
     */
    public VideoCaptureCallback callback;
    /**
     * Optional; its delegate is cast to CameraPresenter on dismiss, so it must hold one.
     */
    public GroMoreAdAdapter dismissCallback;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        GroMoreAdAdapter adAdapter = this.dismissCallback;
        if (adAdapter != null) {
            CameraPresenter cameraPresenter = (CameraPresenter) adAdapter.delegate;
            // getClass() has no effect here other than throwing a NullPointerException when host
            // is null.
            cameraPresenter.host.getClass();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Full screen width with wrap-content height, at the bottom.
                window.setLayout(ScreenUtil.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getDialog() != null) {
            // No title, which must be requested before the content is set. The
            // transparent background lets the layout's own shape show.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        // Passing viewGroup as the root inflates the layout into that parent when one is given.
        return layoutInflater.inflate(R.layout.ps_dialog_camera_selected, viewGroup);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView photoView = view.findViewById(R.id.ps_tv_photo);
        TextView cancelView = view.findViewById(R.id.ps_tv_cancel);
        view.findViewById(R.id.ps_tv_video).setOnClickListener(this);
        photoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        VideoCaptureCallback videoCaptureCallback = this.callback;
        if (videoCaptureCallback != null) {
            // Both photo and video ask for the same permission set.
            String[] permissions = CameraPermissions.PERMISSIONS;
            CameraPresenter cameraPresenter = videoCaptureCallback.presenter;
            if (id == R.id.ps_tv_photo) {
                // Photo and video differ only in the task handed to requestPermissions:
                // PhotoCaptureTask or a new VideoCaptureCallback on the same presenter.
                cameraPresenter.host.getClass();
                cameraPresenter.prepareCameraRequest();
                cameraPresenter.host.getClass();
                PickerPermissions.getInstance();
                PhotoCaptureTask photoTask = new PhotoCaptureTask(cameraPresenter, 24);
                PickerPermissions.requestPermissions(cameraPresenter, permissions, photoTask);
            } else if (id == R.id.ps_tv_video) {
                cameraPresenter.host.getClass();
                cameraPresenter.prepareCameraRequest();
                cameraPresenter.host.getClass();
                PickerPermissions.getInstance();
                VideoCaptureCallback videoCallback = new VideoCaptureCallback(cameraPresenter);
                PickerPermissions.requestPermissions(cameraPresenter, permissions, videoCallback);
            }
        }
        // Reached for all three buttons and also when callback is null, so the dialog always
        // closes on a tap. The state-loss variant avoids throwing after the host saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Adds the fragment with commitAllowingStateLoss so showing it after state is saved does not
     * throw; the transaction is not run immediately.
     */
    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(this, tag);
        beginTransaction.commitAllowingStateLoss();
    }
}
