/*
 * Declares the full-screen lyrics layout's 14 typed views and its two bindable variables, the page
 * and the view model. The view fields are final and set once, by the constructor, in the order the
 * concrete binding passes its mapped slots. The inflate and bind entry points look the layout up
 * by R.layout.activity_lrc_full and cast the result to this type. Setting the two variables is
 * left abstract, so the subclass decides which change asks for a rebind.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmevex.mfgq.R;
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity;
import com.evmevex.mfgq.module.activty.sing.SingingDetailsViewModel;

/**
 * Base for the activity_lrc_full layout. It holds 14 views, the page and the view model; tvTitle
 * shows the view model's song title.
 */
public abstract class ActivityLrcFullBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.FrameLayout lyricContainer;

  @NonNull
  public final android.widget.LinearLayout llCountdown;

  @NonNull
  public final android.widget.TextView tvCountdown;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.TextView tvTotalTime;

  @NonNull
  public final android.widget.LinearLayout recordPlay;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final android.widget.TextView tvPlay;

  @NonNull
  public final android.widget.TextView btnRecord;

  @NonNull
  public final android.widget.LinearLayout btnComplete;

  @NonNull
  public final android.widget.ImageView imgFinish;

  @NonNull
  public final android.widget.TextView tvFinish;

  @NonNull
  public static ActivityLrcFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLrcFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the tree is added to root; the cast expects the
    // default component to return this layout's binding.
    return (ActivityLrcFullBinding)inflateInternal(inflater, R.layout.activity_lrc_full, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLrcFullBinding bind(@NonNull View view) {
    // Expects a view already inflated from activity_lrc_full.
    return (ActivityLrcFullBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_lrc_full);
  }

  public ActivityLrcFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView tvTitle,
      android.widget.FrameLayout lyricContainer,
      android.widget.LinearLayout llCountdown,
      android.widget.TextView tvCountdown,
      android.widget.SeekBar seekBar,
      android.widget.TextView tvTotalTime,
      android.widget.LinearLayout recordPlay,
      android.widget.ImageView ivPlay,
      android.widget.TextView tvPlay,
      android.widget.TextView btnRecord,
      android.widget.LinearLayout btnComplete,
      android.widget.ImageView imgFinish,
      android.widget.TextView tvFinish) {
    // _localFieldCount is passed up unchanged; the concrete binding passes 0, as it observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.lyricContainer = lyricContainer;
    this.llCountdown = llCountdown;
    this.tvCountdown = tvCountdown;
    this.seekBar = seekBar;
    this.tvTotalTime = tvTotalTime;
    this.recordPlay = recordPlay;
    this.ivPlay = ivPlay;
    this.tvPlay = tvPlay;
    this.btnRecord = btnRecord;
    this.btnComplete = btnComplete;
    this.imgFinish = imgFinish;
    this.tvFinish = tvFinish;
  }

  @Nullable
  public LrcFullActivity getPage() {
    // Returns the last page set, or null before setPage is called.
    return mPage;
  }

  @Nullable
  public SingingDetailsViewModel getViewModel() {
    // Returns the last view model set, or null before setViewModel is called.
    return mViewModel;
  }

  /**
   * Subclasses store the page in mPage.
   */
  public abstract void setPage(@Nullable LrcFullActivity page);

  /**
   * Subclasses store the value in mViewModel; in the concrete binding this setter is the one that
   * triggers a rebind.
   */
  public abstract void setViewModel(@Nullable SingingDetailsViewModel viewModel);

  /**
   * Protected so the subclass setter can assign it directly.
   */
  @Bindable
  protected LrcFullActivity mPage;

  /**
   * Read in executeBindings to fill tvTitle.
   */
  @Bindable
  protected SingingDetailsViewModel mViewModel;
}
