/*
 * Exposes the sixteen views of popup_left_to_right as public final fields: nine ImageViews, three
 * TextViews, two LinearLayouts, a SeekBar and a GlowLyricBoardView. It offers three ways to get
 * the binding: inflate standalone, inflate into a parent, or bind a tree that is already inflated.
 * The constructor only stores the views it is given.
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
 * Base for the popup_left_to_right layout. It holds 16 views and no variables.
 */
public abstract class PopupLeftToRightBinding extends ViewDataBinding {
  /**
   * The fields follow slots 1 to 16 of PopupLeftToRightBindingImpl's id map in order, which is
   * also the order the constructor takes them. A new view therefore has to be added in all three
   * places in the same position.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvArtist;

  @NonNull
  public final com.evmevex.mfgq.module.activty.sing.GlowLyricBoardView lyricBoardView;

  @NonNull
  public final android.widget.LinearLayout llLike;

  @NonNull
  public final android.widget.ImageView ivLike;

  @NonNull
  public final android.widget.ImageView ivRingsTone;

  @NonNull
  public final android.widget.LinearLayout llDownload;

  @NonNull
  public final android.widget.ImageView ivDownload;

  @NonNull
  public final android.widget.TextView tvDownload;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.ImageView ivPlaylist;

  @NonNull
  public final android.widget.ImageView ivPrevious;

  @NonNull
  public final android.widget.ImageView ivPlayPause;

  @NonNull
  public final android.widget.ImageView ivNext;

  @NonNull
  public final android.widget.ImageView ivLyricsPanel;

  @NonNull
  public static PopupLeftToRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLeftToRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Casts the binding that the default component creates for R.layout.popup_left_to_right.
    return (PopupLeftToRightBinding)inflateInternal(inflater, R.layout.popup_left_to_right, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PopupLeftToRightBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from this layout instead of inflating a new one.
    return (PopupLeftToRightBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_left_to_right);
  }

  public PopupLeftToRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView tvTitle,
      android.widget.TextView tvArtist,
      com.evmevex.mfgq.module.activty.sing.GlowLyricBoardView lyricBoardView,
      android.widget.LinearLayout llLike,
      android.widget.ImageView ivLike,
      android.widget.ImageView ivRingsTone,
      android.widget.LinearLayout llDownload,
      android.widget.ImageView ivDownload,
      android.widget.TextView tvDownload,
      android.widget.SeekBar seekBar,
      android.widget.ImageView ivPlaylist,
      android.widget.ImageView ivPrevious,
      android.widget.ImageView ivPlayPause,
      android.widget.ImageView ivNext,
      android.widget.ImageView ivLyricsPanel) {
    // The impl passes 0 here, since none of these views is bound to an observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvArtist = tvArtist;
    // GlowLyricBoardView comes from the app's own sing module; the impl casts slot 4 to it.
    this.lyricBoardView = lyricBoardView;
    this.llLike = llLike;
    this.ivLike = ivLike;
    this.ivRingsTone = ivRingsTone;
    this.llDownload = llDownload;
    this.ivDownload = ivDownload;
    this.tvDownload = tvDownload;
    this.seekBar = seekBar;
    this.ivPlaylist = ivPlaylist;
    this.ivPrevious = ivPrevious;
    this.ivPlayPause = ivPlayPause;
    this.ivNext = ivNext;
    this.ivLyricsPanel = ivLyricsPanel;
  }
}
