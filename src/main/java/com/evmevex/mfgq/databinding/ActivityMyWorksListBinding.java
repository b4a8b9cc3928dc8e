/*
 * Ties the my-works layout id to inflation and takes all view fields and their setup from
 * SongEditListBinding.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.evmevex.mfgq.R;

/** Base for the activity_my_works_list layout; the views are SongEditListBinding's. */
public abstract class ActivityMyWorksListBinding extends SongEditListBinding {
  protected ActivityMyWorksListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  /** Called by reflection from BaseActivity. */
  @NonNull
  public static ActivityMyWorksListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates activity_my_works_list with no parent and without attaching, and casts the result
    // to this type.
    return (ActivityMyWorksListBinding) inflateInternal(inflater, R.layout.activity_my_works_list, null, false, DataBindingUtil.getDefaultComponent());
  }
}
