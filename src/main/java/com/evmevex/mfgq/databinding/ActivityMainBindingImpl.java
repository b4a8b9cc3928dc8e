/*
 * Maps activity_main into 3 slots, with tabLayout at 1 and viewPager at 2, which are the slots
 * ActivityMainBinding reads.
 */
package com.evmevex.mfgq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evmevex.mfgq.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument, so the array is built before the base constructor reads
        // it.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
        // The root's tag is cleared after mapping, then replaced with this binding.
        root.setTag(null);
        setRootTag(root);
    }
}
