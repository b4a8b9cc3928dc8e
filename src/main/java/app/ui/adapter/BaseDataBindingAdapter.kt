/*
 * Base adapter that inflates every item view through data binding from one layout, so subclasses
 * only implement convert using the holder's binding.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

abstract class BaseDataBindingAdapter<T, DB : ViewDataBinding>(
    private val layoutRes: Int
) : BaseQuickAdapter<T, BaseDataBindingHolder<DB>>(layoutRes) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<DB> {
        // The view is not attached to the parent here, since RecyclerView adds item views itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutRes,
            parent,
            false
        )
        return BaseDataBindingHolder(binding.root)
    }

}
