package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Base for the item_today_sing_list layout; the binding itself is SongRowBinding's. */
public abstract class ItemTodaySingListBinding extends SongRowBinding {
  protected ItemTodaySingListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
