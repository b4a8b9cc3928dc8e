package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Base for the item_hot_sing_card layout; the binding itself is SongRowBinding's. */
public abstract class ItemHotSingCardBinding extends SongRowBinding {
  protected ItemHotSingCardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
