/*
 * Dialog fragment that inflates its content from layoutId with data binding, then hands the
 * binding and the dialog to onBindingReady. Callers must set layoutId, and the callback, before
 * the view is created.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.base.BaseDialogFragment
import kotlin.properties.Delegates

open class DataBindingDialogFragment<T: ViewDataBinding> : BaseDialogFragment() {

    /**
     * Reading this before it is set throws IllegalStateException, so it must be assigned before
     * onCreateView runs.
     */
    var layoutId: Int by Delegates.notNull()

    lateinit var binding: T

    var onBindingReady: ((T, Dialog?) -> Unit)? = null // 回调函数

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 使用空指针安全调用，避免崩溃
        onBindingReady?.invoke(binding, dialog)
    }
}
