/*
 * Abstract binding for the dialog_downloading layout, exposing its cancel button as a public final
 * field. The static inflate methods and bind route through DataBindingUtil's default component and
 * cast the library's result to this type. The Impl subclass finds the button by id and hands it to
 * the public constructor.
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
 * Base for the dialog_downloading layout. It holds 1 views and no variables.
 */
public abstract class DialogDownloadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public static DialogDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated view is added to root.
    return (DialogDownloadingBinding)inflateInternal(inflater, R.layout.dialog_downloading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogDownloadingBinding bind(@NonNull View view) {
    // Binds an already inflated dialog_downloading view instead of creating one.
    return (DialogDownloadingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_downloading);
  }

  public DialogDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCancel) {
    // _localFieldCount tells the library how many observables to track; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
  }
}
