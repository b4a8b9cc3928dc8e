/*
 * Abstract binding for the activity_singing_details layout that exposes its FrameLayout container
 * as a public final field. The static inflate and bind methods go through DataBindingUtil's
 * default component and cast the library's result. The Impl subclass finds the view and passes it
 * into the public constructor.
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
 * Base for the activity_singing_details layout. It holds 1 views and no variables.
 */
public abstract class ActivitySingingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootContainer;

  @NonNull
  public static ActivitySingingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, so the caller adds the root to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the library adds the inflated root to the given parent before
    // returning the binding.
    return (ActivitySingingDetailsBinding)inflateInternal(inflater, R.layout.activity_singing_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySingingDetailsBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return (ActivitySingingDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_singing_details);
  }

  public ActivitySingingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootContainer) {
    // _localFieldCount is the number of observable objects the library tracks for this binding;
    // the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
  }
}
