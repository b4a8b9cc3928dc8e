/*
 * Declares typed handles to the views of the popup_rings_tone layout and the ways to get one.
 * inflate builds the views from the layout, and bind wraps a view already inflated from it. Both
 * go through DataBindingUtil's default component. The data-binding runtime creates the concrete
 * binding for the layout id and passes each view into the constructor, which stores them as final
 * public fields. There are no variables, so nothing else is kept.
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
 * Base for the popup_rings_tone layout. It holds 11 views and no variables.
 */
public abstract class PopupRingsToneBinding extends ViewDataBinding {
  @NonNull
  public final com.hjq.shape.view.ShapeImageView ivAlbumArt;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * This handle and ivRingsTone are ShapeLinearLayout containers, not image views.
   */
  @NonNull
  public final com.hjq.shape.layout.ShapeLinearLayout ivDownload;

  @NonNull
  public final android.widget.ImageView ivNeedle;

  @NonNull
  public final com.hjq.shape.layout.ShapeLinearLayout ivRingsTone;

  /**
   * This is the same lyric board class that PlayActivity creates in code, here placed by the
   * layout.
   */
  @NonNull
  public final com.evmevex.mfgq.module.activty.sing.GlowLyricBoardView lyricBoardView;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.TextView tvCurrentTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTotalTime;

  @NonNull
  public final android.view.View viewDiscOuter;

  @NonNull
  public static PopupRingsToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not applied and the caller must
    // attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRingsToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal returns the binding made for R.layout.popup_rings_tone, so the cast matches
    // that layout.
    return (PopupRingsToneBinding)inflateInternal(inflater, R.layout.popup_rings_tone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PopupRingsToneBinding bind(@NonNull View view) {
    // view must be the root of a view tree inflated from popup_rings_tone.
    return (PopupRingsToneBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_rings_tone);
  }

  public PopupRingsToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hjq.shape.view.ShapeImageView ivAlbumArt,
      android.widget.ImageView ivBack,
      com.hjq.shape.layout.ShapeLinearLayout ivDownload,
      android.widget.ImageView ivNeedle,
      com.hjq.shape.layout.ShapeLinearLayout ivRingsTone,
      com.evmevex.mfgq.module.activty.sing.GlowLyricBoardView lyricBoardView,
      android.widget.SeekBar seekBar,
      android.widget.TextView tvCurrentTime,
      android.widget.TextView tvTitle,
      android.widget.TextView tvTotalTime,
      android.view.View viewDiscOuter) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbumArt = ivAlbumArt;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivNeedle = ivNeedle;
    this.ivRingsTone = ivRingsTone;
    this.lyricBoardView = lyricBoardView;
    this.seekBar = seekBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.viewDiscOuter = viewDiscOuter;
  }
}
