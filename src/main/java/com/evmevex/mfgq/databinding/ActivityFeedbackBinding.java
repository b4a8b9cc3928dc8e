/*
 * Declares the feedback screen's four typed view fields and the static inflate and bind entry
 * points for activity_feedback. Both entry points use the default DataBindingComponent and cast
 * the binding they get back to this type. The fields are final and are set once, by the
 * constructor, in the order a subclass passes them.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevex.mfgq.R;

/**
 * Base for the activity_feedback layout. It holds 4 views and no variables.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bodyView;

  @NonNull
  public final android.widget.EditText etFeedbackContent;

  @NonNull
  public final android.widget.EditText etFeedbackPhone;

  @NonNull
  public final android.widget.TextView tvFeedbackNext;

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root.
    return (ActivityFeedbackBinding)inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Expects a view already inflated from activity_feedback; the binding comes from the default
    // component's lookup for that layout id.
    return (ActivityFeedbackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_feedback);
  }

  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bodyView,
      android.widget.EditText etFeedbackContent,
      android.widget.EditText etFeedbackPhone,
      android.widget.TextView tvFeedbackNext) {
    // _localFieldCount is passed straight up; it is the number of observed fields the subclass
    // declares.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyView = bodyView;
    this.etFeedbackContent = etFeedbackContent;
    this.etFeedbackPhone = etFeedbackPhone;
    this.tvFeedbackNext = tvFeedbackNext;
  }
}
