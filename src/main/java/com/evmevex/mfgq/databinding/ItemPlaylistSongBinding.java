package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Base for the item_playlist_song layout; the binding itself is SongItemBinding's. */
public abstract class ItemPlaylistSongBinding extends SongItemBinding {
  protected ItemPlaylistSongBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
