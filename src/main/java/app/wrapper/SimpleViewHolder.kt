/*
 * Looks up child views of a RecyclerView item by id and caches them in a SparseArray, so each
 * found view costs one findViewById per holder.
 */
package app.wrapper

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 只是可以省去写 getViews findViewById 的代码
 * 对于不规则的试图则需要手写，需要强转
 */
class SimpleViewHolder(val convertView: View) : RecyclerView.ViewHolder(convertView) {
    companion object {
        @JvmField
        val DEFAULT_KEY = 0
    }

    val views: SparseArray<View> = SparseArray()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(viewId: Int): T {
        var view: View? = views[viewId]
        if (view == null) {
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        // The cast is unchecked, so asking for the wrong view type fails only where the caller
        // uses the result.
        return view as T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getViewOrNull(viewId: Int): T? {
        var view: View? = views[viewId]
        if (view == null) {
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        // A view id missing from convertView gives null here instead of reaching the cast.
        return if (view is View) view as T else null
    }
}
