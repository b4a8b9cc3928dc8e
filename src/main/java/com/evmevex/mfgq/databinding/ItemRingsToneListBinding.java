package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Base for the item_rings_tone_list layout; the binding itself is SongItemBinding's. */
public abstract class ItemRingsToneListBinding extends SongItemBinding {
  protected ItemRingsToneListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
