/*
 * Declares handles for two RecyclerViews and two TextViews of the fragment_ring_tone_list layout,
 * with no bindable variables and so no getters or setters. Each static bind and inflate overload
 * ends in ViewDataBinding.bind or inflateInternal with R.layout.fragment_ring_tone_list, using
 * DataBindingUtil's default component when none is passed, and casts the result to this type. The
 * constructor only stores the views a subclass has already resolved.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.mfgq.R;

public abstract class FragmentRingToneListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hotListRecyclerView;

  @NonNull
  public final RecyclerView likeListRecyclerView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText1;

  @Deprecated
  public static FragmentRingToneListBinding bind(@NonNull View v, @Nullable Object component) {
    // The cast assumes the view came from fragment_ring_tone_list.
    return (FragmentRingToneListBinding)bind(component, v, R.layout.fragment_ring_tone_list);
  }

  @NonNull
  public static FragmentRingToneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the overload that takes a component, passing the default one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRingToneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRingToneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentRingToneListBinding)inflateInternal(inflater, R.layout.fragment_ring_tone_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRingToneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root is detached and must be added to a
    // container by the caller.
    return (FragmentRingToneListBinding)inflateInternal(inflater, R.layout.fragment_ring_tone_list, null, false, component);
  }
  
  public static FragmentRingToneListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The two RecyclerViews and the two TextViews share types, so swapping arguments still compiles
   * but binds the wrong views.
   */
  public FragmentRingToneListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView hotListRecyclerView, RecyclerView likeListRecyclerView, TextView tvText,
      TextView tvText1) {
    super(_bindingComponent, _root, _localFieldCount);

    this.hotListRecyclerView = hotListRecyclerView;
    this.likeListRecyclerView = likeListRecyclerView;
    this.tvText = tvText;
    this.tvText1 = tvText1;
  }
}
