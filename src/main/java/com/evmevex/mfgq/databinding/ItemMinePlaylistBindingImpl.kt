/*
 * Binds one playlist row by filling its count and name text views from a PlaylistItem. Pending
 * work is tracked in a dirty-flag word that is always read and written inside synchronized blocks.
 * setViewModel sets bit 0x1 and invalidateAll sets 0x2, and each then requests a rebind.
 * executeBindings takes a snapshot of the flags, clears them, and rewrites both texts when either
 * bit is set. mapBindings resolves five view slots. Slots 0 to 2 are found by their tags and slots
 * 3 and 4 through the id map, matching the casts in the constructor.
 */
package com.evmevex.mfgq.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.daimajia.swipe.SwipeLayout
import com.hjq.shape.view.ShapeImageView
import com.evmevex.mfgq.R
import mine.PlaylistItem

class ItemMinePlaylistBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemMinePlaylistBinding(bindingComponent, root, 0,
        bindings[3] as TextView, bindings[4] as ShapeImageView, bindings[0] as SwipeLayout,
        bindings[2] as TextView, bindings[1] as TextView) {

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Variable id 4 is the only one this binding accepts, so any other id leaves it
            // untouched and returns false.
            4 -> setViewModel(variable as PlaylistItem?)
            else -> variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(_viewModel: PlaylistItem?) {
        this.mViewModel = _viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(4)
        super.requestRebind()

    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        var viewModelName: String? = null
        var androidxDatabindingViewDataBindingSafeUnboxViewModelSize: String? = null

        // 1: Check for dirty flags
        if (dirtyFlags and 0x3L != 0L) {
            viewModelName = viewModel?.name
            // A null view model or a null count becomes "0". For example, a count of 12 gives
            // "12", which is shown as "12首".
            androidxDatabindingViewDataBindingSafeUnboxViewModelSize = (viewModel?.count ?: 0).toString()
        }

        // 3: Update the UI based on assigned variable values
        if (dirtyFlags and 0x3L != 0L) {
            val androidxDatabindingViewDataBindingSafeUnboxViewModelSizeJavaLangObjectNull: String =
                androidxDatabindingViewDataBindingSafeUnboxViewModelSize + "首"

            this.tvCount!!.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelSizeJavaLangObjectNull)
            TextViewBindingAdapter.setText(this.tvName!!, viewModelName)
        }
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * btnDelete and iv_cover have no binding tags, so they are mapped by id into slots 3 and 4
         * for the constructor casts.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            sViewsWithIds?.put(R.id.btnDelete, 3)
            sViewsWithIds?.put(R.id.iv_cover, 4)
        }
    }
    /**
     * The flags start with every bit set so that bindings count as pending right away, and the
     * invalidateAll call in init then resets them to 0x2.
     */
    private var mDirtyFlags: Long = -0x1L
    init {
        // The tags used by mapBindings to locate these views are cleared once the views are
        // resolved.
        swipeLayout!!.setTag(null)
        tvCount!!.setTag(null)
        tvName!!.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
    override fun invalidateAll() {
        synchronized(this) {
            // This assigns 0x2 rather than OR-ing it in, which is harmless because 0x2 alone
            // already triggers the full update.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        // The binding observes no observable fields, so a field change never schedules a rebind.
        return false
    }
}
