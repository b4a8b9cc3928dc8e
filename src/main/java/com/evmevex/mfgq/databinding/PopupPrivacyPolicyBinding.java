/*
 * Exposes the three TextViews of popup_privacy_policy (content, confirm and cancel) as public
 * fields. Callers can inflate the layout with or without a parent, or bind a view that is already
 * inflated, all through the default binding component.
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
 * Base for the popup_privacy_policy layout. It holds 3 views and no variables.
 */
public abstract class PopupPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public static PopupPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (PopupPrivacyPolicyBinding)inflateInternal(inflater, R.layout.popup_privacy_policy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PopupPrivacyPolicyBinding bind(@NonNull View view) {
    // Binds an existing tree of this layout rather than inflating a new one.
    return (PopupPrivacyPolicyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_privacy_policy);
  }

  public PopupPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContent,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvCancel) {
    // _localFieldCount goes straight to ViewDataBinding, and the three views are stored exactly as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }
}
