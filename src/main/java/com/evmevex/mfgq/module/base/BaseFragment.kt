/*
 * Base for screens that inflate a ViewBinding and fetch a screen ViewModel by reading the
 * subclass's generic type arguments through reflection. onCreateView runs initView, which sets
 * mViewBinding and mViewModel. onViewCreated then applies optional status-bar padding, registers
 * with EventBus if asked, and only last calls onFragmentCreated, so subclasses can use both fields
 * there. Each instance also reaches one PlayViewModel kept in the application's ViewModelStore,
 * and its MainScope coroutines are cancelled in onDestroy.
 */
package com.evmevex.mfgq.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.evmevex.mfgq.app.PlayViewModel
import com.evmevex.mfgq.data.event.MyCollectSongEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.ThreadMode
import java.io.InvalidClassException
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), CoroutineScope by MainScope() {

    companion object {
        const val TAG = "BaseFragment"
        /** 全屏广告场景名。 */
        const val AD_SCENE_FULL_SCREEN = "base_fragment_full_screen"
    }

    val playVm by lazy {
        // Stored in the application's ViewModelStore, so every fragment shares one PlayViewModel;
        // the application must implement ViewModelStoreOwner for the cast to succeed, and first
        // access needs an attached activity.
        ViewModelProvider(
            requireActivity().application as ViewModelStoreOwner,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(PlayViewModel::class.java)
    }

    // 全屏广告：场景名 / 是否展示。
    val fullScreenAdScene: String get() = AD_SCENE_FULL_SCREEN

    /**
     * Not open, so every subclass reports true alongside the fixed scene name.
     */
    fun shouldShowFullScreenAd(): Boolean = true

    /**
     * 拿到当前Fragment的ViewBinding实例
     */
    lateinit var mViewBinding: VB

    /**
     * 拿到当前界面的实例
     */
    lateinit var mViewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        android.util.Log.e("PlayViewModel", "BaseFragment get PlayViewModel instance: ${playVm.hashCode()}")
        if (isNeedTop()) {
            // Sets left, right and bottom padding to zero while pushing the content below the
            // status bar.
            view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
        // Registers this fragment with the default EventBus.
        if (isNeedRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
        onFragmentCreated(view, savedInstanceState)
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    /**
     * 返回ViewBinding
     */
    private fun <VB : ViewBinding> getTargetClass(clazz: Class<*>): Class<VB> {
        // Climbs to the first superclass declared with type arguments. For a subclass declared as
        // BaseFragment<FragmentMyBinding, MyVm>, FragmentMyBinding has Binding in its simple name
        // and is returned; otherwise the search moves one class up, throwing once no superclass is
        // left.
        if (clazz.genericSuperclass !is ParameterizedType) {
            return getTargetClass<VB>(clazz.superclass as Class<*>)
        }

        val types = (clazz.genericSuperclass as ParameterizedType).actualTypeArguments
        if (types.isNotEmpty()) {
            val type = types[0] as Class<*>
            if (type.simpleName.contains("Binding")) {
                return type as Class<VB>
            }
        }
        if (clazz.superclass == null) {
            throw InvalidClassException("The first generic type a class must be ViewBinding")
        }
        return getTargetClass<VB>(clazz.superclass as Class<*>)
    }

    private fun getViewModelClass(): Class<VM> {
        // Takes the second type argument of the direct superclass only, so the concrete screen
        // must extend a parameterized base directly for this cast and index to hold.
        val type = javaClass.genericSuperclass as ParameterizedType
        val types = type.actualTypeArguments
        return types[1] as Class<VM>
    }

    open fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = onCreateViewBinding(inflater, container)
        val rootView = mViewBinding.root
        val cls = getViewModelClass()
        // Scoped to this fragment, so each screen gets its own ViewModel instance.
        mViewModel = ViewModelProvider(this).get(cls)
        return rootView
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return initView(inflater, container)
    }

    /**
     * 是否需要保持系统状态栏
     */
    open fun isNeedTop(): Boolean {
        return false
    }

    open fun isNeedRegisterEventBus(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMyCollectSongEvent(event: MyCollectSongEvent) {

    }

    /**
     * 反射创建ViewBinding
     */
    fun <VB : ViewBinding> invokeInflate(component: Any, inflater: LayoutInflater, root: ViewGroup?): VB {
        val cls = getTargetClass<VB>(component.javaClass)
        // Looks up the static inflate that view binding generates; passing false leaves attaching
        // the root to the fragment manager rather than adding it to container now.
        val method =
            cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        return method.invoke(cls, inflater, root, false) as VB
    }

    fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        return invokeInflate(this, inflater, container)
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines launched from this fragment's MainScope.
        cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registered with each new view in onViewCreated, so a view made again registers again.
        if (isNeedRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
