package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Base for the item_music_card layout; the binding itself is SongItemBinding's. */
public abstract class ItemMusicCardBinding extends SongItemBinding {
  protected ItemMusicCardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
