/*
 * Keeps the two count TextViews of fragment_mine in step with the view model's like and work
 * LiveData, and only locates the other views by id. A new view model, a LiveData change reported
 * through onFieldChange, or invalidateAll each sets a bit in mDirtyFlags and queues a rebind.
 * executeBindings then takes and clears the bits under the lock and redraws only the texts whose
 * bits are set, re-registering each observed LiveData as it goes.
 */
package com.evmevex.mfgq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.evmevex.mfgq.R;
import com.evmevex.mfgq.module.fragment.mine.MineViewModel;

import mine.MineFragment;

/**
 * fragment_mine: the like and work counts (binding_1, binding_2) follow the view model's
 * likeCount and workCount LiveData; the other views are reached by id.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {
    /**
     * The slot numbers here must match the indexes the private constructor casts from the 17-entry
     * array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, llRoot; 1 and 2 are the bound counts.
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.ivSetting, 4);
        sViewsWithIds.put(R.id.llContact, 5);
        sViewsWithIds.put(R.id.llFeedback, 6);
        sViewsWithIds.put(R.id.llLike, 7);
        sViewsWithIds.put(R.id.llPrivacyPolicy, 8);
        sViewsWithIds.put(R.id.llUserAgreement, 9);
        sViewsWithIds.put(R.id.llVersion, 10);
        sViewsWithIds.put(R.id.llWork, 11);
        sViewsWithIds.put(R.id.rvPlaylist, 12);
        sViewsWithIds.put(R.id.tvContact, 13);
        sViewsWithIds.put(R.id.tvPlaylistTitle, 14);
        sViewsWithIds.put(R.id.tvUserName, 15);
        sViewsWithIds.put(R.id.tvVersion, 16);
    }

    private final TextView mboundView1;
    private final TextView mboundView2;

    /** 0x1 likeCount, 0x2 workCount, 0x4 viewModel, 0x8 page, 0x10 invalidateAll. */
    private long mDirtyFlags = -1;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 2 gives the local field slots 0 (likeCount) and 1 (workCount) that onFieldChange
        // and executeBindings use.
        super(bindingComponent, root, 2, (ShapeImageView) bindings[3], (TextView) bindings[4],
                (ShapeLinearLayout) bindings[5], (ShapeLinearLayout) bindings[6], (ShapeLinearLayout) bindings[7],
                (ShapeLinearLayout) bindings[8], (LinearLayout) bindings[0], (ShapeLinearLayout) bindings[9],
                (ShapeLinearLayout) bindings[10], (ShapeLinearLayout) bindings[11], (RecyclerView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16]);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 on its own lies inside both masks checked in executeBindings, so the next pass
            // redraws both counts.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is page and 4 is viewModel in BindingVariableNames.
        if (variableId == 3) {
            setPage((MineFragment) variable);
        } else if (variableId == 4) {
            setViewModel((MineViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /** No expression reads the page, so setting it only stores it. */
    @Override
    public void setPage(@Nullable MineFragment page) {
        mPage = page;
    }

    @Override
    public void setViewModel(@Nullable MineViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both masks, so a new model, even a null one, re-registers and redraws both
            // counts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 && localFieldId != 1) {
            return false;
        }
        synchronized (this) {
            // Returning true makes the base class queue a rebind for the bit just set.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Because the flags are cleared inside the lock, a change that arrives while the views
            // are being written sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineViewModel viewModel = mViewModel;
        // 0x15 is 0x1 | 0x4 | 0x10, so a change to workCount alone (0x2) skips this block.
        if ((dirtyFlags & 0x15L) != 0) {
            MutableLiveData<Integer> likeCount = viewModel != null ? viewModel.getLikeCount() : null;
            // Points slot 0 at the current LiveData; with no model, passing null drops the old
            // registration.
            updateLiveDataRegistration(0, likeCount);
            // safeUnbox turns a null value into 0, so with no model or no value the text shows
            // "0", and a value of 12 shows "12".
            mboundView1.setText(String.valueOf(safeUnbox(likeCount != null ? likeCount.getValue() : null)));
        }
        // 0x16 is 0x2 | 0x4 | 0x10; a workCount post sets only 0x2 in onFieldChange, so only this
        // block runs.
        if ((dirtyFlags & 0x16L) != 0) {
            MutableLiveData<Integer> workCount = viewModel != null ? viewModel.getWorkCount() : null;
            updateLiveDataRegistration(1, workCount);
            mboundView2.setText(String.valueOf(safeUnbox(workCount != null ? workCount.getValue() : null)));
        }
    }
}
