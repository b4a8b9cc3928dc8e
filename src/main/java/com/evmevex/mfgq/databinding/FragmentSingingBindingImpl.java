/*
 * Builds the three-slot bindings array by mapping the two RecyclerView ids to slots 1 and 2, then
 * hands the array to the base constructor.
 */
package com.evmevex.mfgq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evmevex.mfgq.R;

public class FragmentSingingBindingImpl extends FragmentSingingBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rvHotSing, 1);
        sViewsWithIds.put(R.id.rvTodaySing, 2);
    }

    public FragmentSingingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
        // Runs after super, once the views are mapped: it clears the root's tag and stores this
        // binding there.
        root.setTag(null);
        setRootTag(root);
    }
}
