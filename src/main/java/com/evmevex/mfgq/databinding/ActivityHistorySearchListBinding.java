/*
 * Holds typed references to the history-search screen's views and a view model reference. The
 * static block numbers the eight ids from 1 in array order, and the constructor asks mapBindings
 * for 9 slots, so slot 0 is the root and each id's slot matches its cast. setVariable accepts only
 * variable id 4. setViewModel just stores the value and does not ask for a rebind.
 */
package com.evmevex.mfgq.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.evmevex.mfgq.R;
import com.evmevex.mfgq.module.activty.home.HistorySearchListViewModel;

/**
 * Base for the activity_history_search_list layout: the search row, the history tags under their
 * header and the result list. The viewModel variable is held for the screen; no expression reads
 * it.
 */
public abstract class ActivityHistorySearchListBinding extends SimpleBinding {
  private static final SparseIntArray IDS = new SparseIntArray();

  static {
    // The array order is the slot order: ivBack is 1 and rlHistoryHeader is 8. Reordering it
    // without reordering the constructor's casts would put views into the wrong fields.
    int[] ids = {R.id.ivBack, R.id.ivClear, R.id.etSearch, R.id.tvSearch, R.id.ivClearHistory,
        R.id.rvSearchResults, R.id.flHistoryTags, R.id.rlHistoryHeader};
    for (int i = 0; i < ids.length; i++) {
      // Numbering starts at 1 because mapBindings puts the root in slot 0.
      IDS.put(ids[i], i + 1);
    }
  }

  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivClear;
  @NonNull public final EditText etSearch;
  @NonNull public final TextView tvSearch;
  @NonNull public final TextView ivClearHistory;
  @NonNull public final RecyclerView rvSearchResults;
  @NonNull public final ChipGroup flHistoryTags;
  @NonNull public final RelativeLayout rlHistoryHeader;

  @Bindable
  protected HistorySearchListViewModel mViewModel;

  protected ActivityHistorySearchListBinding(DataBindingComponent bindingComponent, View root) {
    // 9 slots: the root plus the eight ids; null because there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, IDS));
  }

  private ActivityHistorySearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    rootView = (LinearLayout) bindings[0];
    ivBack = (ImageView) bindings[1];
    ivClear = (ImageView) bindings[2];
    etSearch = (EditText) bindings[3];
    tvSearch = (TextView) bindings[4];
    ivClearHistory = (TextView) bindings[5];
    rvSearchResults = (RecyclerView) bindings[6];
    flHistoryTags = (ChipGroup) bindings[7];
    rlHistoryHeader = (RelativeLayout) bindings[8];
    // The root's tag is cleared after mapping, then setRootTag stores this binding on it.
    root.setTag(null);
    setRootTag(root);
  }

  /** Called by reflection from BaseActivity. */
  @NonNull
  public static ActivityHistorySearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, and uses the default component.
    return (ActivityHistorySearchListBinding) inflateInternal(inflater, R.layout.activity_history_search_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public HistorySearchListViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable HistorySearchListViewModel viewModel) {
    // No dirty flag and no notify, since no expression reads the view model.
    mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 4 is viewModel in BindingVariableNames.
    if (variableId != 4) {
      // False tells the caller that this layout has no such variable.
      return false;
    }
    setViewModel((HistorySearchListViewModel) variable);
    return true;
  }
}
