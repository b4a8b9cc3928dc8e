/*
 * Abstract binding for the dialog_file_permission layout, with the same five views as
 * dialog_common: background container, title, content, and cancel and confirm buttons. The static
 * inflate overloads and bind go through DataBindingUtil's default component and cast the result.
 * The Impl subclass finds the views by id and passes them in through the public constructor.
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
 * Base for the dialog_file_permission layout. It holds 5 views and no variables.
 */
public abstract class DialogFilePermissionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llBgImg;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public static DialogFilePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving the caller to add the root to its dialog or
    // window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the library adds the new view to that parent
    // before returning.
    return (DialogFilePermissionBinding)inflateInternal(inflater, R.layout.dialog_file_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFilePermissionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_file_permission rather than inflating a new one.
    return (DialogFilePermissionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_file_permission);
  }

  public DialogFilePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBgImg,
      android.widget.TextView tvTitle,
      android.widget.TextView tvContent,
      android.widget.TextView btnCancel,
      android.widget.TextView btnConfirm) {
    // The local field count is the number of observables tracked; the Impl passes 0, so none are
    // watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.llBgImg = llBgImg;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }
}
