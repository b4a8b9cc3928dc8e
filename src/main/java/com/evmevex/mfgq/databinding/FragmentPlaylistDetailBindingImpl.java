/*
 * Concrete binding for fragment_playlist_detail: the constructor has mapBindings collect the root
 * and three id'd views into four slots, hands slots 1 to 3 to the superclass, keeps slot 0 as the
 * root ShapeLinearLayout and then requests a rebind. setVariable routes the page and view-model
 * ids to setters that only store the references, so neither change sets a dirty bit or triggers a
 * rebind. mDirtyFlags, guarded by this object's lock, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, which updates no views.
 */
package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevex.mfgq.R;
import com.evmevex.mfgq.module.fragment.home.WorklistViewModel;

import app.home.WorklistDetailFragment;

public class FragmentPlaylistDetailBindingImpl extends FragmentPlaylistDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnPlayAll, 1);
        sViewsWithIds.put(R.id.moreBtn, 2);
        sViewsWithIds.put(R.id.rvSongList, 3);
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView0;

    public FragmentPlaylistDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, one past the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPlaylistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is a single bit; any nonzero value makes hasPendingBindings report true
                // until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the page variable, 4 the view model
        if (3 == variableId) {
            // A value of the wrong type throws ClassCastException here rather than returning
            // false.
            setPage((WorklistDetailFragment) variable);
        }
        else if (4 == variableId) {
            setViewModel((WorklistViewModel) variable);
        }
        else {
            // Unknown ids leave both fields untouched and report false so the caller can tell the
            // variable is not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable WorklistDetailFragment Page) {
        this.mPage = Page;
    }
    @Override
    public void setViewModel(@Nullable WorklistViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
