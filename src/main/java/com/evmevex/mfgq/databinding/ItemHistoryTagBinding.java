/*
 * Binds the keyword string to the TextView at the root of item_history_tag. setKeyword, or
 * setVariable with id 1, stores the value, reports the change and calls rebind. bind then writes
 * the stored keyword into the root's text.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.evmevex.mfgq.R;

/** Base for the item_history_tag layout: one TextView, the root, showing the keyword variable. */
public abstract class ItemHistoryTagBinding extends SimpleBinding {
  @Bindable
  protected String mKeyword;

  protected ItemHistoryTagBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Clears the root's binding tag and stores this binding on the root.
    root.setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static ItemHistoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemHistoryTagBinding) inflateInternal(inflater, R.layout.item_history_tag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public String getKeyword() {
    return mKeyword;
  }

  public void setKeyword(@Nullable String keyword) {
    mKeyword = keyword;
    notifyPropertyChanged(1);
    rebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 1 is keyword in BindingVariableNames.
    if (variableId != 1) {
      return false;
    }
    // A value that is not a String fails the cast with ClassCastException.
    setKeyword((String) variable);
    return true;
  }

  /**
   * The root must be a TextView or the cast throws; a null keyword is passed to setText unchanged.
   */
  @Override
  protected void bind() {
    ((TextView) getRoot()).setText(mKeyword);
  }
}
