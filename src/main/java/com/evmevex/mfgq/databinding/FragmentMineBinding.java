/*
 * Declares handles for fifteen views of the fragment_mine layout plus two bindable variables, a
 * MineFragment page and a MineViewModel, whose setters a concrete subclass must supply. The static
 * bind and inflate overloads all funnel into ViewDataBinding.bind or inflateInternal with
 * R.layout.fragment_mine, substituting DataBindingUtil's default component where none is passed. A
 * subclass resolves the views from the inflated tree and passes them to the constructor in its
 * parameter order; both getters return null until the matching setter has run.
 */
package com.evmevex.mfgq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.evmevex.mfgq.R;
import com.evmevex.mfgq.module.fragment.mine.MineViewModel;

import mine.MineFragment;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ShapeImageView ivAvatar;

  @NonNull
  public final TextView ivSetting;

  @NonNull
  public final ShapeLinearLayout llContact;

  @NonNull
  public final ShapeLinearLayout llFeedback;

  @NonNull
  public final ShapeLinearLayout llLike;

  @NonNull
  public final ShapeLinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ShapeLinearLayout llUserAgreement;

  @NonNull
  public final ShapeLinearLayout llVersion;

  @NonNull
  public final ShapeLinearLayout llWork;

  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvPlaylistTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersion;

  @Nullable
  public MineFragment getPage() {
    return mPage;
  }

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View v, @Nullable Object component) {
    // Casts without checking; a view from another layout yields a different binding type and the
    // cast throws ClassCastException.
    return (FragmentMineBinding)bind(component, v, R.layout.fragment_mine);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a component argument this routes through the overload that takes one, passing the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMineBinding)inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller attaches the returned root itself.
    return (FragmentMineBinding)inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }
  
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Arguments must come in this exact order; several share the type ShapeLinearLayout or TextView,
   * so a swap still compiles and silently binds the wrong view to a field.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeImageView ivAvatar, TextView ivSetting, ShapeLinearLayout llContact,
      ShapeLinearLayout llFeedback, ShapeLinearLayout llLike, ShapeLinearLayout llPrivacyPolicy,
      LinearLayout llRoot, ShapeLinearLayout llUserAgreement, ShapeLinearLayout llVersion,
      ShapeLinearLayout llWork, RecyclerView rvPlaylist, TextView tvContact,
      TextView tvPlaylistTitle, TextView tvUserName, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);

    this.ivAvatar = ivAvatar;
    this.ivSetting = ivSetting;
    this.llContact = llContact;
    this.llFeedback = llFeedback;
    this.llLike = llLike;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRoot = llRoot;
    this.llUserAgreement = llUserAgreement;
    this.llVersion = llVersion;
    this.llWork = llWork;
    this.rvPlaylist = rvPlaylist;
    this.tvContact = tvContact;
    this.tvPlaylistTitle = tvPlaylistTitle;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
  }

  public abstract void setPage(@Nullable MineFragment page);

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Bindable
  protected MineFragment mPage;

  @Bindable
  protected MineViewModel mViewModel;
}
