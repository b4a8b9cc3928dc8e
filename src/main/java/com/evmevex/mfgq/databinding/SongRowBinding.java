/*
 * Holds the cover, title and artist views of a sing-page row and copies a SongList into them.
 * setViewModel stores the song, ORs bit 0x1 into mDirtyFlags and requests a rebind. invalidateAll
 * sets 0x2 instead. executeBindings takes and clears the flags under the lock, then writes the
 * three views when either bit is set and a song is present. Every read and write of mDirtyFlags is
 * synchronized on the binding.
 */
package com.evmevex.mfgq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmevex.mfgq.data.SongList;

/**
 * The song rows of the sing page (item_hot_sing_card, item_today_sing_list) bind alike: a song's
 * cover, title and artist from the viewModel variable. Slots: the root 0, iv_cover 1, tv_title 2,
 * tv_artist 3, each found by its binding_N tag.
 */
public abstract class SongRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SongList mViewModel;

  protected SongRowBinding(DataBindingComponent bindingComponent, View root) {
    // No id table is passed, so only tagged views fill slots; four slots cover the root and three
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private SongRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivCover = (ImageView) bindings[1];
    this.tvArtist = (TextView) bindings[3];
    this.tvTitle = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    this.ivCover.setTag(null);
    this.tvArtist.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // The first pass writes the views only if a song has been set by then.
    invalidateAll();
  }

  @Nullable
  public SongList getViewModel() {
    return mViewModel;
  }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces a pending 0x1 with 0x2, which the 0x3 mask in
            // executeBindings still catches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that setViewModel and executeBindings use to write.
            return mDirtyFlags != 0;
        }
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

    public void setViewModel(@Nullable SongList viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORing keeps a 0x2 that invalidateAll set earlier.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Schedules executeBindings instead of writing the views here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and resetting the flags inside the lock means a setViewModel during the view
            // writes sets a fresh bit and schedules another pass. Example: flags 0x1 are copied
            // and reset to 0, and 0x1 & 0x3 is non-zero, so the views are written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SongList viewModel = mViewModel;
        // A null song leaves the row as it was.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.ivCover.setImageResource(viewModel.getPic());
            this.tvTitle.setText(viewModel.getTitle());
            this.tvArtist.setText(viewModel.getArtist());
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
