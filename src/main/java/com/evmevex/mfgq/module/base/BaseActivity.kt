/*
 * Gives each screen a shared setup: it inflates the ViewBinding and gets the ViewModel, reading
 * both classes from the subclass's generic type arguments, sets layout flags, locks portrait, then
 * hands over to onActivityCreated. mViewBinding and mViewModel are lateinit, so nothing may read
 * them before initView runs. The activity is its own main-thread coroutine scope, cancelled in
 * onDestroy, and reaches an application-wide PlayViewModel lazily.
 */
package com.evmevex.mfgq.module.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.evmevex.mfgq.app.PlayViewModel
import androidx.appcompat.app.AppCompatActivity
import java.io.InvalidClassException
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseActivity<out VB : ViewBinding, out VM : BaseViewModel> : AppCompatActivity(),
    CoroutineScope by MainScope() {

    /**
     * Only ever turns from false to true; see setFinishWithoutAnim.
     */
    private var isFinishWithoutAnim = false
    lateinit var mViewModel: @UnsafeVariance VM
    lateinit var mViewBinding: @UnsafeVariance VB

    // 全局共享的播放器ViewModel（Application 作用域），使用懒加载
    val playVm: PlayViewModel by lazy {
        // Uses the application's own ViewModelStore, so each activity gets the same instance; the
        // cast throws if the application is not a ViewModelStoreOwner.
        ViewModelProvider(
            application as ViewModelStoreOwner,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(PlayViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 记录全局PlayViewModel实例的hashCode
        Log.e("PlayViewModel", "BaseActivity get PlayViewModel instance: " + playVm.hashCode())
        // These flags let content draw under the status bar, which is why isNeedTop can add top
        // padding.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Reads the intent extra once here, so it must be set before the activity starts.
        setFinishWithoutAnim(intent.getBooleanExtra("finish_without_animal", false))
        initView()
        setScreenOrientation()
        // Runs last, so subclass code can already use mViewBinding and mViewModel.
        onActivityCreated(savedInstanceState)
    }

    /**
     * activity创建完成后回调
     */
    abstract fun onActivityCreated(savedInstanceState: Bundle?)

    fun onCreateViewBinding(): VB {
        return this.invokeInflate(this, layoutInflater)
    }
    open fun initView() {
        mViewBinding = onCreateViewBinding()
        val view = mViewBinding.root
        // Pads the root by the status bar height so content does not sit under the bar.
        if(isNeedTop()){
            view.setPadding(
                0,BarUtils.getStatusBarHeight(),
                0,0
            )
        }

        // Must be resolved before setContentView so the subclass has its ViewModel as soon as the
        // view is shown.
        val viewModelClass = getViewModelClass()
        mViewModel = ViewModelProvider(this).get(viewModelClass)
        setContentView(view)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <Binding : ViewBinding> getTargetClass(clazz: Class<*>): Class<Binding> {
        // Walks up the class chain until a parameterized superclass whose first type argument's
        // simple name contains "Binding" is found.
        val superclass = clazz.genericSuperclass as? ParameterizedType
        if (superclass == null) {
            //递归查找
            return getTargetClass(clazz.superclass)
        } else {
            val actualTypeArguments = superclass.actualTypeArguments
            if (actualTypeArguments.isNotEmpty()) {
                val simpleName = (actualTypeArguments[0] as Class<*>).simpleName
                if (simpleName.contains("Binding")) {
                    return actualTypeArguments[0] as Class<Binding>
                }
            }
            // No match at this level: keep climbing, or throw once no superclass is left.
            return if (clazz.superclass == null) {
                throw InvalidClassException("The first generic type a class must be ViewBinding")
            } else {
                getTargetClass(clazz.superclass)
            }
        }
    }

    // 通过反射调用 ViewBinding 的静态 inflate 方法
    fun <Binding : ViewBinding> invokeInflate(component: Any, inflater: LayoutInflater): Binding {
        val bindingClass: Class<Binding> = getTargetClass(component.javaClass)
        val method =
            bindingClass.getMethod("inflate", LayoutInflater::class.java)
        // inflate is static, so the receiver passed to invoke is not used for the call.
        return method.invoke(bindingClass, inflater) as Binding
    }

    fun setFinishWithoutAnim(finishWithoutAnim: Boolean) {
        // Once true it stays true; passing false later leaves it unchanged.
        if (!this.isFinishWithoutAnim && finishWithoutAnim) {
            this.isFinishWithoutAnim = finishWithoutAnim
        }
    }

    fun isFinishWithoutAnim(): Boolean {
        return isFinishWithoutAnim
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the zero-duration transition replaces the exit animation.
        if (isFinishWithoutAnim) {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * 获取当前子类绑定的 ViewModel 的 Class
     */
    private fun getViewModelClass(): Class<VM> {
        // Reads type argument 1 of the direct superclass only, so the concrete activity must
        // extend BaseActivity directly with concrete types, for example BaseActivity<XBinding,
        // XViewModel>.
        val parameterizedType = javaClass.genericSuperclass as ParameterizedType?
        return parameterizedType!!.actualTypeArguments[1] as Class<VM>
    }

    /**
     * 默认竖屏
     */
    open fun setScreenOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    open fun isSupportToolbar():Boolean{
        return false
    }
    open fun isNeedTop():Boolean{
        return false
    }
    open fun clickBack(){
        finish()
    }
    open fun onClickBack(v:View){
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched in this activity's scope.
        cancel()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }
}
