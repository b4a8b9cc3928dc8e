package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Base for the item_collect_playlist_song layout; the binding itself is SongItemBinding's. */
public abstract class ItemCollectPlaylistSongBinding extends SongItemBinding {
  protected ItemCollectPlaylistSongBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
