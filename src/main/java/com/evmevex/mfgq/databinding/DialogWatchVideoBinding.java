/*
 * Abstract binding for the dialog_watch_video layout that exposes a watch button, a ShapeTextView,
 * and a close ImageView as public final fields. The static inflate overloads and bind go through
 * DataBindingUtil's default component and cast the library's result to this type. A subclass
 * supplies the two views through the public constructor.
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
 * Base for the dialog_watch_video layout. It holds 2 views and no variables.
 */
public abstract class DialogWatchVideoBinding extends ViewDataBinding {
  @NonNull
  public final com.hjq.shape.view.ShapeTextView btnWatch;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public static DialogWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated root to root only when attachToRoot is true.
    return (DialogWatchVideoBinding)inflateInternal(inflater, R.layout.dialog_watch_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWatchVideoBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_watch_video view instead of creating a new one.
    return (DialogWatchVideoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_watch_video);
  }

  public DialogWatchVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.shape.view.ShapeTextView btnWatch,
      android.widget.ImageView ivClose) {
    // _localFieldCount is the number of observables the library should track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWatch = btnWatch;
    this.ivClose = ivClose;
  }
}
