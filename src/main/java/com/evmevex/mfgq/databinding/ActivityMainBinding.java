/*
 * Holds the main screen's tab bar and page pager. The constructor reads them from slots 1 and 2 of
 * the array the subclass mapped; slot 0, the root, is not stored here.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.evmevex.mfgq.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Base for the activity_main layout: the pages and the bottom tabs. Slots: root 0, tabLayout 1,
 * viewPager 2.
 */
public abstract class ActivityMainBinding extends ViewsOnlyBinding {
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The array must be the one produced for activity_main, with tabLayout at index 1 and viewPager
   * at index 2.
   */
  protected ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.tabLayout = (CommonTabLayout) bindings[1];
    this.viewPager = (ViewPager2) bindings[2];
  }

  /** Called by reflection from BaseActivity. */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, and uses the default component.
    return (ActivityMainBinding) inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
  }
}
