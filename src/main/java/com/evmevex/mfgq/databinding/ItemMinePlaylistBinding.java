/*
 * Holds the five views of item_mine_playlist and its PlaylistItem variable. The constructor only
 * stores the views that a subclass supplies, and writing the variable is left to that subclass's
 * setViewModel.
 */
package com.evmevex.mfgq.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.hjq.shape.view.ShapeImageView;

import mine.PlaylistItem;

/**
 * Base for the item_mine_playlist layout: a swipe row over a delete button. It holds five views
 * and one variable, the playlist item.
 */
public abstract class ItemMinePlaylistBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ShapeImageView ivCover;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Null until a subclass's setViewModel stores an item; getViewModel returns it as is.
   */
  @Bindable
  protected PlaylistItem mViewModel;

  public ItemMinePlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, ShapeImageView ivCover, SwipeLayout swipeLayout, TextView tvCount,
      TextView tvName) {
    // _localFieldCount is the number of observable fields the subclass watches, passed straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);

    this.btnDelete = btnDelete;
    this.ivCover = ivCover;
    this.swipeLayout = swipeLayout;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Nullable
  public PlaylistItem getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PlaylistItem viewModel);
}
