/*
 * Maps the views shared by three song-list layouts into public fields. The first constructor has
 * mapBindings walk the root and put each view whose id is in IDS into a seven-slot array, leaving
 * slot 0 for the root. The second constructor casts each slot to its view type. Binding, dirty
 * tracking and variable handling come unchanged from SimpleBinding.
 */
package com.evmevex.mfgq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.mfgq.R;

/**
 * Base of the bindings of the three editable song lists (activity_my_works_list,
 * activity_playlist, activity_play_songs_list): back, edit, select-all, the list and the delete
 * button, which only activity_play_songs_list wraps in llBtn. They name views only.
 */
public abstract class SongEditListBinding extends SimpleBinding {
  private static final SparseIntArray IDS = new SparseIntArray();

  static {
    IDS.put(R.id.ivBack, 1);
    IDS.put(R.id.tvEdit, 2);
    IDS.put(R.id.tvSelectAll, 3);
    IDS.put(R.id.btnDelete, 4);
    IDS.put(R.id.rvSongList, 5);
    // A layout without llBtn leaves slot 6 null, which is why llBtn carries no @NonNull.
    IDS.put(R.id.llBtn, 6);
  }

  @NonNull public final ImageView ivBack;
  @NonNull public final TextView tvEdit;
  @NonNull public final TextView tvSelectAll;
  @NonNull public final TextView btnDelete;
  @NonNull public final RecyclerView rvSongList;
  public final LinearLayout llBtn;

  protected SongEditListBinding(DataBindingComponent bindingComponent, View root) {
    // 7 is one more than the highest slot in IDS; a smaller count would leave slot 6 outside the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, IDS));
  }

  private SongEditListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ivBack = (ImageView) bindings[1];
    tvEdit = (TextView) bindings[2];
    tvSelectAll = (TextView) bindings[3];
    btnDelete = (TextView) bindings[4];
    rvSongList = (RecyclerView) bindings[5];
    llBtn = (LinearLayout) bindings[6];
    // Clears the root's plain tag before setRootTag records this binding on it.
    root.setTag(null);
    setRootTag(root);
  }
}
