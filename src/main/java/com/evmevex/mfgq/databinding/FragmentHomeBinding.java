/*
 * Declares the view handles and the page variable for the fragment_home layout, leaving the page
 * setter to a concrete subclass. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_home, filling in
 * DataBindingUtil's default component when the caller gives none, and casts the result to this
 * type. A subclass maps the inflated views and hands them to the constructor, which stores them as
 * final fields.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.evmevex.mfgq.R;

import app.home.HomeFragment;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setter can write it; getPage returns null until setPage runs.
   */
  @Bindable
  protected HomeFragment mPage;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ShapeLinearLayout searchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  @Nullable
  public HomeFragment getPage() {
    return mPage;
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View v, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_home.
    return (FragmentHomeBinding)bind(component, v, R.layout.fragment_home);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeBinding)inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return (FragmentHomeBinding)inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }
  
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the views arrive
   * already resolved by the subclass.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, ShapeLinearLayout searchBar, TabLayout tabLayout, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);

    this.llRoot = llRoot;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  public abstract void setPage(@Nullable HomeFragment page);
}
