package com.evmevex.mfgq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

import com.evmevex.mfgq.R;
import com.evmevex.mfgq.data.SongList;

/**
 * The song rows and cards of the home tabs and the song-list screens bind alike: the viewModel
 * song's cover, title and artist; a play button selected while the row's song is the playing one
 * (isSelected), a heart selected when liked, and a check box checked when the row is chosen. A
 * layout holds only some of the buttons; the others stay null.
 */
public abstract class SongItemBinding extends SimpleBinding {
  private static final SparseIntArray IDS = new SparseIntArray();

  static {
    int[] ids = {R.id.iv_cover, R.id.tv_title, R.id.tv_artist, R.id.ivPlay, R.id.ivLike,
        R.id.ivFavorite, R.id.tv_goSing, R.id.cbSelect, R.id.ivRingsSet};
    for (int i = 0; i < ids.length; i++) {
      IDS.put(ids[i], i + 1);
    }
  }

  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvArtist;
  public final ImageView ivPlay;
  public final ImageView ivLike;
  public final ImageView ivFavorite;
  public final TextView tvGoSing;
  public final CheckBox cbSelect;
  public final View ivRingsSet;

  @Bindable
  protected SongList mViewModel;

  protected SongItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, IDS));
  }

  private SongItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ivCover = (ImageView) bindings[1];
    tvTitle = (TextView) bindings[2];
    tvArtist = (TextView) bindings[3];
    ivPlay = (ImageView) bindings[4];
    ivLike = (ImageView) bindings[5];
    ivFavorite = (ImageView) bindings[6];
    tvGoSing = (TextView) bindings[7];
    cbSelect = (CheckBox) bindings[8];
    ivRingsSet = (View) bindings[9];
    root.setTag(null);
    setRootTag(root);
  }

  @Nullable
  public SongList getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable SongList viewModel) {
    mViewModel = viewModel;
    // The song object is usually the same one with changed flags, so every set rebinds.
    notifyPropertyChanged(4);
    rebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 4 is viewModel in BindingVariableNames.
    if (variableId != 4) {
      return false;
    }
    setViewModel((SongList) variable);
    return true;
  }

  @Override
  protected void bind() {
    SongList song = mViewModel;
    if (song == null) {
      return;
    }
    ivCover.setImageResource(song.getPic());
    tvTitle.setText(song.getTitle());
    tvArtist.setText(song.getArtist());
    if (ivPlay != null) ivPlay.setSelected(song.isSelected());
    if (ivLike != null) ivLike.setSelected(song.isLikeSelected());
    if (ivFavorite != null) ivFavorite.setSelected(song.isLikeSelected());
    if (cbSelect != null) cbSelect.setChecked(song.isSelected());
  }
}
