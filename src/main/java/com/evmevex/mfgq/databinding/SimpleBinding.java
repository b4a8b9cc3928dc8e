package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose expressions only copy variables into views: a setter
 * calls rebind(), and the next executeBindings runs bind(). A layout that only names views binds
 * nothing. No observable fields are tracked.
 */
public abstract class SimpleBinding extends ViewDataBinding {
  private boolean dirty = true;

  protected SimpleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  protected void rebind() {
    dirty = true;
    requestRebind();
  }

  /** Copies the variables into the views. */
  protected void bind() {
  }

  @Override
  public void invalidateAll() {
    rebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    bind();
  }
}
