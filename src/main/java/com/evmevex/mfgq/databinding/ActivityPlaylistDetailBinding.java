/*
 * Holds the views of the playlist detail page and fills its header from two variables.
 * Construction runs mapBindings to collect ten views into an array, with slot 0 the root, then
 * copies them into final fields. setSongList and setSongs store their value and call rebind,
 * whereas setViewModel only stores. bind reads whatever the two fields hold when it runs and
 * writes the cover, title, artist and song count.
 */
package com.evmevex.mfgq.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.mfgq.R;
import com.evmevex.mfgq.data.SongList;
import com.evmevex.mfgq.module.fragment.home.PlaylistDetailViewModel;

import java.util.List;

/**
 * Base for the activity_playlist_detail layout. The header shows the songList variable (the song
 * the page was opened with: cover, title, artist) and the size of the songs variable; the
 * viewModel variable is only held.
 */
public abstract class ActivityPlaylistDetailBinding extends SimpleBinding {
  /**
   * Maps each view id to its slot in the bindings array, so mapBindings knows where to place each
   * view it finds by id.
   */
  private static final SparseIntArray IDS = new SparseIntArray();

  static {
    int[] ids = {R.id.ivBack, R.id.ivFavoriteHeader, R.id.btnPlayAll, R.id.btnUnlock,
        R.id.rvSongList, R.id.iv_cover, R.id.tv_title, R.id.tv_artist, R.id.tvCount};
    // Slots start at 1 because slot 0 is kept for the root. ivBack gets 1 and tvCount, the ninth
    // id, gets 9, which is why mapBindings is asked for 10 slots.
    for (int i = 0; i < ids.length; i++) {
      IDS.put(ids[i], i + 1);
    }
  }

  /**
   * The root view, taken from slot 0 rather than looked up by id.
   */
  @NonNull public final LinearLayout bodyView;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivFavoriteHeader;
  @NonNull public final TextView btnPlayAll;
  @NonNull public final TextView btnUnlock;
  @NonNull public final RecyclerView rvSongList;
  /**
   * The four header views are private because only bind writes to them.
   */
  private final ImageView ivCover;
  private final TextView tvTitle;
  private final TextView tvArtist;
  private final TextView tvCount;

  /**
   * Stored for callers to read back; bind never uses it.
   */
  @Bindable protected PlaylistDetailViewModel mViewModel;
  @Bindable protected SongList mSongList;
  @Bindable protected List<SongList> mSongs;

  protected ActivityPlaylistDetailBinding(DataBindingComponent bindingComponent, View root) {
    // The array is built before the private constructor runs, so every view field can be assigned
    // as a final. No included layouts are passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, IDS));
  }

  private ActivityPlaylistDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // Each index must equal the view's position in the ids array plus one. Reordering that array
    // without changing these casts would put views in the wrong fields or throw
    // ClassCastException.
    bodyView = (LinearLayout) bindings[0];
    ivBack = (ImageView) bindings[1];
    ivFavoriteHeader = (ImageView) bindings[2];
    btnPlayAll = (TextView) bindings[3];
    btnUnlock = (TextView) bindings[4];
    rvSongList = (RecyclerView) bindings[5];
    ivCover = (ImageView) bindings[6];
    tvTitle = (TextView) bindings[7];
    tvArtist = (TextView) bindings[8];
    tvCount = (TextView) bindings[9];
    // Clears the tag on the root once mapping is done, then hands the root to setRootTag.
    root.setTag(null);
    setRootTag(root);
  }

  /** Called by reflection from BaseActivity. */
  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent, and casts the library's result to this type.
    return (ActivityPlaylistDetailBinding) inflateInternal(inflater, R.layout.activity_playlist_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public PlaylistDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Unlike the other two setters, this does not call rebind, since no view depends on the view
   * model.
   */
  public void setViewModel(@Nullable PlaylistDetailViewModel viewModel) {
    mViewModel = viewModel;
  }

  @Nullable
  public SongList getSongList() {
    return mSongList;
  }

  /**
   * Calls rebind so the header can show the new song. Passing null leaves the cover, title and
   * artist showing their previous values, because bind skips them.
   */
  public void setSongList(@Nullable SongList songList) {
    mSongList = songList;
    rebind();
  }

  @Nullable
  public List<SongList> getSongs() {
    return mSongs;
  }

  /**
   * Only a new list reaches the count through rebind. Adding or removing items in the list already
   * set does not, because nothing observes it.
   */
  public void setSongs(@Nullable List<SongList> songs) {
    mSongs = songs;
    rebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 4 is viewModel in BindingVariableNames; songList and songs are set through their setters.
    if (variableId != 4) {
      // Every other id is refused with false, including songList and songs, so a generic
      // setVariable call cannot set them.
      return false;
    }
    setViewModel((PlaylistDetailViewModel) variable);
    return true;
  }

  @Override
  protected void bind() {
    if (mSongList != null) {
      // getPic must return a drawable resource id, because it goes straight to setImageResource.
      ivCover.setImageResource(mSongList.getPic());
      tvTitle.setText(mSongList.getTitle());
      tvArtist.setText(mSongList.getArtist());
    }
    if (mSongs != null) {
      // For a list of 12 songs, the home_song_count string is formatted with 12, using resources
      // from the root view. A null list leaves the old count in place.
      tvCount.setText(getRoot().getResources().getString(R.string.home_song_count, mSongs.size()));
    }
  }
}
