/*
 * Concrete home fragment binding that maps its four views and keeps no dirty state. The
 * constructor collects the root LinearLayout, search bar, tab layout and pager into a four-slot
 * array and hands them to FragmentHomeBinding. setVariable routes only the page variable to
 * setPage, which just stores it. Because nothing is bound, invalidateAll and executeBindings do
 * nothing, onFieldChange never asks for a rebind and hasPendingBindings always reports false.
 */
package com.evmevex.mfgq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.evmevex.mfgq.R;

import app.home.HomeFragment;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, llRoot.
        sViewsWithIds.put(R.id.searchBar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager2, 3);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three ids above. No included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to LinearLayout, so the layout's root must be one. The leading 0 is the
        // number of observed local fields.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ShapeLinearLayout) bindings[1],
                (TabLayout) bindings[2], (ViewPager2) bindings[3]);
        // Clears the layout tag on the root once mapping is done, then setRootTag stores this
        // binding there.
        root.setTag(null);
        setRootTag(root);
    }

    /** No expression reads the page, so setting it only stores it. */
    @Override
    public void setPage(@Nullable HomeFragment page) {
        // mPage is inherited from FragmentHomeBinding.
        mPage = page;
    }

    /**
     * Does nothing, and unlike the dialog bindings it never calls requestRebind, since there is no
     * flag to set.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No state is ever marked dirty, so there is never pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is page in BindingVariableNames.
        if (variableId != 3) {
            // Any other id is refused with false, telling the caller the variable does not belong
            // to this layout.
            return false;
        }
        setPage((HomeFragment) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    /**
     * Empty because no view depends on a variable or expression.
     */
    @Override
    protected void executeBindings() {
    }
}
