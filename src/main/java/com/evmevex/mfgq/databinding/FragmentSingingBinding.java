/*
 * Holds the two RecyclerViews of the singing layout, taking them from the bindings array that the
 * subclass builds, and inflates that layout through the default binding component.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.mfgq.R;

/**
 * Base for the fragment_singing layout: the hot cards and today's list. Slots: root 0, rvHotSing
 * 1, rvTodaySing 2.
 */
public abstract class FragmentSingingBinding extends ViewsOnlyBinding {
  @NonNull
  public final RecyclerView rvHotSing;

  @NonNull
  public final RecyclerView rvTodaySing;

  /**
   * Indexes 1 and 2 must match the slots that FragmentSingingBindingImpl assigns in its id map.
   */
  protected FragmentSingingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.rvHotSing = (RecyclerView) bindings[1];
    this.rvTodaySing = (RecyclerView) bindings[2];
  }

  /** Called by reflection from BaseFragment. */
  @NonNull
  public static FragmentSingingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the given parent and attach flag, then casts the binding that results.
    return (FragmentSingingBinding) inflateInternal(inflater, R.layout.fragment_singing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
