/*
 * Sizes and places the dialog window each time the fragment starts, using fields set through the
 * setters before show, which uses dialogTag as the fragment tag. onStart sets gravity, width, a
 * fixed or wrapped height and the animation on the window. It then measures the content to cap its
 * height and gives it a rounded white background.
 */
package dialog;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.DataBindingDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The app's dialog (its callers also name it AgreementHostFragment and BaseBottomSheetDialog): the
 * data binding layout {@code layoutId} shown as a dialog fragment, sized and placed by the fields
 * below, with {@code bindAction} called with the binding and the dialog once the view exists.
 * AdHelper.buildBottomSheet makes one with bottom-sheet defaults.
 */
public class DialogBuilder extends DataBindingDialogFragment<ViewDataBinding> {
    /** In dp, on a white background. */
    private float cornerRadius;
    /**
     * Part of the screen's width, ignored when layoutMode is 1; 0.85 gives 85% of widthPixels.
     */
    private float widthPercent = 1f;
    /** Below 1, the window's height as a part of the screen's; otherwise the content's height. */
    private float heightRatio = 1f;
    /** The least height, as a part of the screen's. */
    private float maxHeightRatio;
    /** The most height, as a part of the screen's. */
    private float heightMaxRatio = 1f;
    /**
     * Either flag alone turns on the one input-method animation, used for both enter and exit.
     */
    private boolean enterAnim;
    private boolean exitAnim;
    private String dialogTag;
    /** 1: a full-width sheet at the bottom. */
    private int layoutMode;
    private boolean cancelOnTouchOutside = true;
    private int gravity = Gravity.BOTTOM;
    /**
     * Takes the binding and the dialog; while null, nothing runs when the view is bound.
     */
    private Function2<Object, Object, ?> bindAction;

    public DialogBuilder() {
        // bindAction is read when the hook fires, not here, so it may be set after construction.
        setOnBindingReady((binding, dialog) -> {
            if (bindAction != null) {
                bindAction.invoke(binding, dialog);
            }
            return Unit.INSTANCE;
        });
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), dialogTag);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // With no dialog or window nothing is applied, not even the touch-outside rule.
        if (window == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Mode 1 overrides both gravity and widthPercent: the sheet sits at the bottom, full
        // width.
        params.gravity = layoutMode == 1 ? Gravity.BOTTOM : gravity;
        params.width = layoutMode == 1 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (metrics.widthPixels * widthPercent);
        // heightRatio 0.6 on a 2000 px tall screen gives a fixed 1200 px window; 1 or more wraps
        // the content.
        params.height = heightRatio < 1f ? (int) (metrics.heightPixels * heightRatio)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (enterAnim || exitAnim) {
            params.windowAnimations = android.R.style.Animation_InputMethod;
        }
        window.setAttributes(params);
        View content = getView();
        if (content != null) {
            // maxHeightRatio is the floor, applied as the content's minimum height: 0.3 of 2000 px
            // is 600 px.
            content.setMinimumHeight((int) (metrics.heightPixels * maxHeightRatio));
            if (heightRatio >= 1f) {
                // Measured at the window's width, or the screen width when width is MATCH_PARENT
                // (negative), with unbounded height to learn how tall the content wants to be.
                content.measure(View.MeasureSpec.makeMeasureSpec(params.width > 0 ? params.width : metrics.widthPixels,
                        View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                int most = (int) (metrics.heightPixels * heightMaxRatio);
                // Only taller content is capped: with heightMaxRatio 0.8 on 2000 px, content
                // measuring 1800 px gets a 1600 px window, while 1500 px stays wrapped.
                if (content.getMeasuredHeight() > most) {
                    window.setLayout(params.width, most);
                }
            }
            // An existing background wins; cornerRadius is in dp, so 12 at density 3 rounds the
            // corners by 36 px.
            if (cornerRadius > 0f && content.getBackground() == null) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(0xFFFFFFFF);
                background.setCornerRadius(cornerRadius * metrics.density);
                content.setBackground(background);
            }
        }
    }

    public float getCornerRadius() { return cornerRadius; }

    public void setCornerRadius(float cornerRadius) { this.cornerRadius = cornerRadius; }

    public void setWidthPercent(float widthPercent) { this.widthPercent = widthPercent; }

    public float getHeightRatio() { return heightRatio; }

    public void setHeightRatio(float heightRatio) { this.heightRatio = heightRatio; }

    public float getMaxHeightRatio() { return maxHeightRatio; }

    public void setMaxHeightRatio(float maxHeightRatio) { this.maxHeightRatio = maxHeightRatio; }

    public float getHeightMaxRatio() { return heightMaxRatio; }

    public void setHeightMaxRatio(float heightMaxRatio) { this.heightMaxRatio = heightMaxRatio; }

    public boolean getEnterAnim() { return enterAnim; }

    public void setEnterAnim(boolean enterAnim) { this.enterAnim = enterAnim; }

    public boolean getExitAnim() { return exitAnim; }

    public void setExitAnim(boolean exitAnim) { this.exitAnim = exitAnim; }

    public String getDialogTag() { return dialogTag; }

    public void setDialogTag(String dialogTag) { this.dialogTag = dialogTag; }

    public int getLayoutMode() { return layoutMode; }

    public void setLayoutMode(int layoutMode) { this.layoutMode = layoutMode; }

    /**
     * Delegates to DialogFragment.isCancelable; the fragment's own setCancelable changes it.
     */
    public boolean getCancelable() { return isCancelable(); }

    public boolean getCancelOnTouchOutside() { return cancelOnTouchOutside; }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) { this.cancelOnTouchOutside = cancelOnTouchOutside; }

    public int getGravity() { return gravity; }

    public void setGravity(int gravity) { this.gravity = gravity; }

    public Function2<Object, Object, ?> getBindAction() { return bindAction; }

    public void setBindAction(Function2<Object, Object, ?> bindAction) { this.bindAction = bindAction; }
}
