package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Base for the item_work_list_song layout; the binding itself is SongItemBinding's. */
public abstract class ItemWorkListSongBinding extends SongItemBinding {
  protected ItemWorkListSongBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
