/*
 * Sends a View click to one of several screen actions, chosen by an integer kind fixed at
 * construction, with target holding the object the action runs on. onClick casts target to the
 * type its kind expects and then either calls one method on it or runs a short inline step:
 * clearing an input, toggling password masking, checking and submitting feedback, or shuffling a
 * song list into its adapter. Nothing is kept between clicks besides the two final fields.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evmevex.mfgq.app.PlayViewModel;
import com.evmevex.mfgq.module.activty.mine.FeedbackActivity;
import com.evmevex.mfgq.module.activty.sing.SingingDetailsActivity;
import com.evmevex.mfgq.web.AgreementActivity;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.FeedbackForm;

import java.util.Collections;
import java.util.List;

import app.home.SongListFragment;
import app.home.WorklistDetailFragment;
import app.media.AdListenerHub;
import app.ui.adapter.BaseDataBindingAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import widget.ClearableInput;
import widget.PasswordToggle;
import widget.SearchViewHolder;

/**
 * Picks the click action by kind: 0, 1 and 3 through 9. Any other value treats target as a
 * WorklistDetailFragment, and a mismatched target type throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * No case 2 exists, so kind 2 also reaches the default branch.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((PlayViewModel) this.target).togglePlay();
                return;
            case 1:
                ((AgreementActivity) this.target).finish();
                return;
            case 3:
                ClearableInput clearableInput = (ClearableInput) this.target;
                EditText editText = clearableInput.inputField;
                // With no input field the click does nothing, and updateState is skipped.
                if (editText != null) {
                    Editable text = editText.getText();
                    // A null Editable skips the clear, but updateState still runs.
                    if (text != null) {
                        text.clear();
                    }
                    clearableInput.updateState();
                    return;
                }
                return;
            case 4:
                ((SearchViewHolder) this.target).refresh();
                return;
            case 5:
                PasswordToggle reportCallback = (PasswordToggle) this.target;
                TextView textView = reportCallback.passwordView;
                if (textView != null) {
                    // Toggle password visibility while keeping the cursor position
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = reportCallback.passwordView;
                    // True only while the view is masked by a PasswordTransformationMethod;
                    // masking is then removed to show the text, otherwise masking is applied.
                    if ((textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) ? false : true) {
                        reportCallback.passwordView.setTransformationMethod(null);
                    } else {
                        reportCallback.passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Skips restoring the cursor when no selection was recorded (-1), since that
                    // is not a valid position.
                    if (selectionEnd >= 0) {
                        reportCallback.passwordView.setSelection(selectionEnd);
                    }
                    reportCallback.updateState();
                    return;
                }
                return;
            case 6:
                ((Function0) this.target).invoke();
                return;
            case 7:
                FeedbackActivity activity = (FeedbackActivity) this.target;
                // Both fields are read as plain strings before checking, so spaces alone count as
                // input.
                String content = activity.getMViewBinding().etFeedbackContent.getText().toString();
                String phone = activity.getMViewBinding().etFeedbackPhone.getText().toString();
                // Content is checked before phone, so when both are empty only the content prompt
                // is shown and nothing is submitted.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, "请输入您的建议或意见", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(activity, "请输入您的手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    FeedbackForm form = new FeedbackForm();
                    form.content = content;
                    form.phone = phone;
                    form.type = "广告错误";
                    // A second FeedbackForm is filled from the first field by field, and that copy
                    // is what gets submitted.
                    FeedbackForm request = new FeedbackForm();
                    request.content = form.content;
                    request.phone = form.phone;
                    request.type = form.type;
                    GroMoreSdk.submitFeedback(request, new AdListenerHub(activity, 28));
                    return;
                }
            case 8:
                ((SingingDetailsActivity) this.target).finish();
                return;
            case 9:
                SongListFragment songListFragment = (SongListFragment) this.target;
                // Shuffles the list returned by getAllSongs in place and then hands getAllSongs'
                // result to the adapter.
                Collections.shuffle(songListFragment.getMViewModel().getAllSongs());
                ((BaseDataBindingAdapter) songListFragment.songAdapter.getValue()).setList(songListFragment.getMViewModel().getAllSongs());
                return;
            default:
                WorklistDetailFragment worklistDetailFragment = (WorklistDetailFragment) this.target;
                // toMutableList makes a new list, so the adapter's current data object is not
                // reordered; the shuffled copy replaces it through setList.
                List mutableList = CollectionsKt.toMutableList(worklistDetailFragment.getAdapter().getData());
                Collections.shuffle(mutableList);
                worklistDetailFragment.getAdapter().setList(mutableList);
                return;
        }
    }
}
