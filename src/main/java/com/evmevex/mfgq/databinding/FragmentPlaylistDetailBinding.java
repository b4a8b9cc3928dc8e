/*
 * Declares handles for the btnPlayAll text view, the moreBtn image and the rvSongList list of the
 * fragment_playlist_detail layout, together with a WorklistDetailFragment page variable and a
 * WorklistViewModel variable set through abstract setters. Each bind and inflate overload resolves
 * to ViewDataBinding.bind or inflateInternal with R.layout.fragment_playlist_detail, using
 * DataBindingUtil's default component when the caller supplies none.
 * FragmentPlaylistDetailBindingImpl provides the setters and feeds the constructor the views it
 * finds by id.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevex.mfgq.R;
import com.evmevex.mfgq.module.fragment.home.WorklistViewModel;

import app.home.WorklistDetailFragment;

public abstract class FragmentPlaylistDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPlayAll;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final RecyclerView rvSongList;

  /**
   * Returns whatever setPage last stored, or null before the first call.
   */
  @Nullable
  public WorklistDetailFragment getPage() {
    return mPage;
  }

  @Nullable
  public WorklistViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static FragmentPlaylistDetailBinding bind(@NonNull View v, @Nullable Object component) {
    // The cast assumes the view tree came from fragment_playlist_detail.
    return (FragmentPlaylistDetailBinding)bind(component, v, R.layout.fragment_playlist_detail);
  }

  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; the returned binding still wraps
    // the inflated layout.
    return (FragmentPlaylistDetailBinding)inflateInternal(inflater, R.layout.fragment_playlist_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPlaylistDetailBinding)inflateInternal(inflater, R.layout.fragment_playlist_detail, null, false, component);
  }
  
  public static FragmentPlaylistDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The Impl passes 0 for _localFieldCount since it observes no fields.
   */
  public FragmentPlaylistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPlayAll, ImageView moreBtn, RecyclerView rvSongList) {
    super(_bindingComponent, _root, _localFieldCount);

    this.btnPlayAll = btnPlayAll;
    this.moreBtn = moreBtn;
    this.rvSongList = rvSongList;
  }

  public abstract void setPage(@Nullable WorklistDetailFragment page);

  /**
   * The Impl only stores the model in mViewModel; nothing reads it during executeBindings.
   */
  public abstract void setViewModel(@Nullable WorklistViewModel viewModel);

  @Bindable
  protected WorklistDetailFragment mPage;

  @Bindable
  protected WorklistViewModel mViewModel;
}
