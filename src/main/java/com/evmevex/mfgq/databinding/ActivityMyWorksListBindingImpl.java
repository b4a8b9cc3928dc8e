/*
 * Concrete subclass of ActivityMyWorksListBinding that adds no fields or behaviour and passes the
 * binding component and root view straight to the superclass constructor.
 */
package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityMyWorksListBindingImpl extends ActivityMyWorksListBinding {
  public ActivityMyWorksListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
