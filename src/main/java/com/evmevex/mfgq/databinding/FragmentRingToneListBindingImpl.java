/*
 * Locates the views of its layout by id only. The two RecyclerViews and two TextViews go into
 * slots 1 to 4 of a five-slot array, with the root in slot 0, and every binding hook does nothing
 * because the layout has no variables or expressions.
 */
package com.evmevex.mfgq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.evmevex.mfgq.R;

public class FragmentRingToneListBindingImpl extends FragmentRingToneListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hotListRecyclerView, 1);
        sViewsWithIds.put(R.id.likeListRecyclerView, 2);
        sViewsWithIds.put(R.id.tvText, 3);
        sViewsWithIds.put(R.id.tvText1, 4);
    }

    public FragmentRingToneListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentRingToneListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4]);
        // Clears the root's binding tag, then stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }

    // The layout has no variables and no expressions, so nothing is ever pending.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected with false, because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
