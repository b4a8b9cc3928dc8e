/*
 * Exposes the RecyclerView and the refresh TextView of fragment_song_list, and offers ways to
 * obtain the binding: inflate a new view tree, with or without a parent, or bind a tree that is
 * already inflated.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevex.mfgq.R;

/**
 * Base for the fragment_song_list layout. It holds 2 views and no variables.
 */
public abstract class FragmentSongListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView songItemRecyclerView;

  @NonNull
  public final android.widget.TextView refresh;

  @NonNull
  public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentSongListBinding)inflateInternal(inflater, R.layout.fragment_song_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSongListBinding bind(@NonNull View view) {
    // Binds an already inflated view tree of this layout, using the default binding component.
    return (FragmentSongListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_song_list);
  }

  public FragmentSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView songItemRecyclerView,
      android.widget.TextView refresh) {
    // _localFieldCount is the number of observable fields; FragmentSongListBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.songItemRecyclerView = songItemRecyclerView;
    this.refresh = refresh;
  }
}
