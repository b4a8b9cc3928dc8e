/*
 * Concrete binding for activity_lrc_full. mapBindings fills a 15-slot array, with the root at 0
 * and the 14 views with ids at 1–14 as numbered in sViewsWithIds. The base constructor takes slots
 * 1–14. The only expression sets tvTitle from the view model's song title. setViewModel sets the
 * single dirty bit, notifies property 4 and asks for a rebind, while setPage only stores the page
 * and never causes a redraw.
 */
package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevex.mfgq.R;
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity;
import com.evmevex.mfgq.module.activty.sing.SingingDetailsViewModel;

public class ActivityLrcFullBindingImpl extends ActivityLrcFullBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is a slot index, and it must match the cast at that index in the private
        // constructor.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.lyricContainer, 3);
        sViewsWithIds.put(R.id.llCountdown, 4);
        sViewsWithIds.put(R.id.tvCountdown, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.tvTotalTime, 7);
        sViewsWithIds.put(R.id.recordPlay, 8);
        sViewsWithIds.put(R.id.ivPlay, 9);
        sViewsWithIds.put(R.id.tvPlay, 10);
        sViewsWithIds.put(R.id.btnRecord, 11);
        sViewsWithIds.put(R.id.btnComplete, 12);
        sViewsWithIds.put(R.id.imgFinish, 13);
        sViewsWithIds.put(R.id.tvFinish, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLrcFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the 14 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLrcFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared after mapping, then setRootTag stores this binding on it.
        setRootTag(root);
        // The first pass runs even with no view model, and then it sets no text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers every change, since there is only one expression.
                mDirtyFlags = 0x1L;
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
        // 3 is the page variable, 4 the view model; any other id is not in this layout.
        if (3 == variableId) {
            setPage((LrcFullActivity) variable);
        } else if (4 == variableId) {
            setViewModel((SingingDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable LrcFullActivity Page) {
        // Nothing is marked dirty, because no expression here reads the page.
        this.mPage = Page;
    }

    @Override
    public void setViewModel(@Nullable SingingDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set before the rebind request, so hasPendingBindings reports true until
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        // Tells any property listeners that variable 4, the view model, changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The title is read when the rebind runs, after the screen has set it.
        if (mViewModel != null) {
            // Nothing here observes the title, so a later change to it is shown only after another
            // rebind is asked for. A null value leaves the view empty.
            this.tvTitle.setText(mViewModel.getSongTitle().getValue());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
