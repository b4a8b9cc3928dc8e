package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Base for the item_song_card layout; the binding itself is SongItemBinding's. */
public abstract class ItemSongCardBinding extends SongItemBinding {
  protected ItemSongCardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
