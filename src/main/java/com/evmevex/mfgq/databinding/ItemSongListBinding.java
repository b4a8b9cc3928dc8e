package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Base for the item_song_list layout; the binding itself is SongItemBinding's. */
public abstract class ItemSongListBinding extends SongItemBinding {
  protected ItemSongListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
