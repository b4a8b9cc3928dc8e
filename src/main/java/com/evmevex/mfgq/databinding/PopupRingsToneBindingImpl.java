/*
 * Data-binding implementation for a popup layout whose root is a LinearLayout. The static id table
 * and mapBindings resolve the layout's views into a 12-slot array, and the private constructor
 * passes those views to the superclass fields and queues the first pass through invalidateAll. The
 * layout binds no variables and observes no fields. The only work executeBindings does is driven
 * by the 0x1 dirty bit, which sizes the album art image.
 */
package com.evmevex.mfgq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import utils.ViewUtils;

import com.evmevex.mfgq.R;

public class PopupRingsToneBindingImpl extends PopupRingsToneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slots 0 and 1 are not listed here,
        // so mapBindings fills them from the views' binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.viewDiscOuter, 4);
        sViewsWithIds.put(R.id.ivNeedle, 5);
        sViewsWithIds.put(R.id.lyricBoardView, 6);
        sViewsWithIds.put(R.id.tvCurrentTime, 7);
        sViewsWithIds.put(R.id.seekBar, 8);
        sViewsWithIds.put(R.id.tvTotalTime, 9);
        sViewsWithIds.put(R.id.iv_rings_tone, 10);
        sViewsWithIds.put(R.id.iv_download, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PopupRingsToneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, covering indexes 0 to 11, and 11 is the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupRingsToneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
            , (com.evmevex.mfgq.module.activty.sing.GlowLyricBoardView) bindings[6]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            );
        // The root and album art views carried binding tags so mapBindings could find them; the
        // tags are cleared once the views are resolved.
        this.ivAlbumArt.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the field's initial all-ones value with the single bit that
        // executeBindings checks.
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll arriving later sets
        // a fresh bit instead of being lost, and the view work then runs outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // After construction dirtyFlags is 0x1, and 0x1 & 0x1 is nonzero, so 65.0f is passed
            // to setSizeDp; a second call without invalidateAll finds 0 and does nothing.
            ViewUtils.setSizeDp(this.ivAlbumArt, (65.0f));
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
