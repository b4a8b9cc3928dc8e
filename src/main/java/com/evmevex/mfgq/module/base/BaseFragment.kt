package com.evmevex.mfgq.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import c7.AndroidDetector
import com.blankj.utilcode.util.BarUtils
import com.evmevex.mfgq.app.PlayViewModel
import com.evmevex.mfgq.data.event.MyCollectSongEvent
import i7.EventBus
import i7.EventBusException
import i7.FindState
import i7.Subscribe
import i7.SubscriberMethod
import i7.SubscriberMethodFinder
import i7.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.android.AndroidComponentsImpl
import java.io.InvalidClassException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.logging.Level

/**
 * Subclasses must extend this class directly with concrete type arguments, ViewBinding first and
 * ViewModel second, because both are read back by reflection from the direct generic superclass.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), CoroutineScope by MainScope() {

    companion object {
        const val TAG = "BaseFragment"
        /** 全屏广告场景名。 */
        const val AD_SCENE_FULL_SCREEN = "base_fragment_full_screen"
    }

    /**
     * Scoped to the application's ViewModelStore, so every fragment gets the same PlayViewModel.
     * The application must implement ViewModelStoreOwner or the cast fails. It must first be read
     * while the fragment is attached to an activity.
     */
    val playVm by lazy {
        ViewModelProvider(
            requireActivity().application as ViewModelStoreOwner,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(PlayViewModel::class.java)
    }

    // 全屏广告：场景名 / 是否展示。
    val fullScreenAdScene: String get() = AD_SCENE_FULL_SCREEN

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
        // Reading playVm here creates it during view creation, while the activity is known to be
        // attached.
        android.util.Log.e("PlayViewModel", "BaseFragment get PlayViewModel instance: ${playVm.hashCode()}")
        if (isNeedTop()) {
            // Sets top padding to the status bar height and resets the other three sides to zero.
            view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
        // Registers this fragment with the default EventBus. Subscriber methods are cached per
        // concrete class, so the reflective scan runs once per subclass.
        if (isNeedResterEventBus()) {
            val eventBus = EventBus.getDefault()
            if (AndroidDetector.isAndroidSdkAvailable()) {
                try {
                    AndroidComponentsImpl.c
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.")
                }
            }
            val subscriberClass = javaClass
            val methodCache = SubscriberMethodFinder.METHOD_CACHE
            var subscriberMethods = methodCache[subscriberClass] as List<SubscriberMethod>?
            if (subscriberMethods == null) {
                // 从对象池取一个 FindState，没有空闲的则新建
                var pooledState: FindState? = null
                // Takes the first non-null entry of the four-slot pool and nulls the slot, so no
                // other thread can take the same state.
                synchronized(SubscriberMethodFinder.FIND_STATE_POOL) {
                    for (i in 0 until 4) {
                        val pool = SubscriberMethodFinder.FIND_STATE_POOL
                        val state = pool[i]
                        if (state != null) {
                            pool[i] = null
                            pooledState = state
                            break
                        }
                    }
                }
                // If the pool is empty, a new state is created.
                val findState = pooledState ?: FindState()
                findState.clazz = subscriberClass
                findState.skipSuperClasses = false
                // 沿继承链反射查找带 @Subscribe 的方法
                while (true) {
                    val clazz = findState.clazz ?: break
                    val methods: Array<Method> = try {
                        clazz.declaredMethods
                    } catch (e: Throwable) {
                        // If declared methods cannot be read, this falls back to public methods.
                        // Those already include inherited ones, so the superclass walk is then
                        // skipped.
                        val publicMethods = try {
                            clazz.methods
                        } catch (error: LinkageError) {
                            throw EventBusException(
                                "Could not inspect methods of " + clazz.name +
                                    ". Please make this class visible to EventBus annotation processor to avoid reflection.",
                                error
                            )
                        }
                        findState.skipSuperClasses = true
                        publicMethods
                    }
                    for (method in methods) {
                        val modifiers = method.modifiers
                        // 只取 public 且非 abstract / static / bridge / synthetic 的方法
                        if ((modifiers and 1) != 0 && (modifiers and 0x1448) == 0) {
                            val parameterTypes = method.parameterTypes
                            // A subscriber takes exactly one parameter, and its type is the event
                            // type.
                            if (parameterTypes.size == 1) {
                                val subscribe = method.getAnnotation(Subscribe::class.java)
                                if (subscribe != null) {
                                    val eventType = parameterTypes[0]
                                    val anyMethodByEventType = findState.anyMethodByEventType
                                    // The first method for an event type is added directly. On the
                                    // first duplicate, the stored Method is replaced by findState,
                                    // so the earlier method is checked once and later duplicates
                                    // only run their own check.
                                    val existing = anyMethodByEventType.put(eventType, method)
                                    val added = if (existing == null) {
                                        true
                                    } else {
                                        if (existing is Method) {
                                            if (!findState.a(eventType, existing)) {
                                                throw IllegalStateException()
                                            }
                                            anyMethodByEventType.put(eventType, findState)
                                        }
                                        findState.a(eventType, method)
                                    }
                                    if (added) {
                                        findState.subscriberMethods.add(
                                            SubscriberMethod(
                                                method, eventType, subscribe.threadMode,
                                                subscribe.priority, subscribe.sticky
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Climbs to the superclass and stops at java., javax., android. or androidx.
                    // classes. For a subclass the walk covers BaseFragment and ends at Fragment.
                    if (!findState.skipSuperClasses) {
                        val superclass = clazz.superclass
                        findState.clazz = superclass
                        val name = superclass.name
                        if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")
                            && !name.startsWith("androidx.")
                        ) {
                            continue
                        }
                    }
                    findState.clazz = null
                }
                // The list is copied because findState is cleared and returned to the pool below.
                val foundMethods = ArrayList(findState.subscriberMethods)
                subscriberMethods = foundMethods
                // Every field is reset so the next borrower of this state starts empty.
                findState.subscriberMethods.clear()
                findState.anyMethodByEventType.clear()
                findState.subscriberClassByMethodKey.clear()
                findState.methodKeySignature.setLength(0)
                findState.clazz = null
                findState.skipSuperClasses = false
                // 用完放回对象池
                synchronized(SubscriberMethodFinder.FIND_STATE_POOL) {
                    // Returns the state to the first free slot. If all four slots are full, it is
                    // dropped.
                    for (i in 0 until 4) {
                        val pool = SubscriberMethodFinder.FIND_STATE_POOL
                        if (pool[i] == null) {
                            pool[i] = findState
                            break
                        }
                    }
                }
                // The check comes after the state is pooled and before caching, so a failed scan
                // is not cached. BaseFragment's own @Subscribe method normally keeps this list
                // non-empty.
                if (foundMethods.isEmpty()) {
                    throw EventBusException("Subscriber $subscriberClass and its super classes have no public methods with the @Subscribe annotation")
                }
                methodCache[subscriberClass] = subscriberMethods
            }
            // Subscribes under the bus lock so this runs atomically with other registrations and
            // posts.
            synchronized(eventBus) {
                for (subscriberMethod in subscriberMethods) {
                    eventBus.subscribe(this, subscriberMethod)
                }
            }
        }
        // The subclass hook runs after padding and event registration are done.
        onFragmentCreated(view, savedInstanceState)
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    /**
     * 返回ViewBinding
     */
    private fun <VB : ViewBinding> getTargetClass(c: Class<*>): Class<VB> {
        // Climbs until it finds a parameterized superclass, then takes its first type argument
        // only if its simple name contains "Binding".
        if (c.genericSuperclass !is ParameterizedType) {
            return getTargetClass<VB>(c.superclass as Class<*>)
        }

        val types = (c.genericSuperclass as ParameterizedType).actualTypeArguments
        if (types.isNotEmpty()) {
            val type = types[0] as Class<*>
            if (type.simpleName.contains("Binding")) {
                return type as Class<VB>
            }
        }
        if (c.superclass == null) {
            throw InvalidClassException("The first generic type a class must be ViewBinding")
        }
        return getTargetClass<VB>(c.superclass as Class<*>)
    }

    private fun getViewModelClass(): Class<VM> {
        // Only the direct superclass is read, so an intermediate generic subclass would break the
        // index and the cast.
        val type = javaClass.genericSuperclass as ParameterizedType
        val types = type.actualTypeArguments
        return types[1] as Class<VM>
    }

    /**
     * The binding is inflated before the ViewModel is fetched. The ViewModel is scoped to this
     * fragment.
     */
    open fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = onCreateViewBinding(inflater, container)
        val rootView = mViewBinding.root
        val cls = getViewModelClass()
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

    open fun isNeedResterEventBus(): Boolean {
        return false
    }

    /**
     * Declaring a subscriber here keeps the method scan from ever coming up empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMyCollectSongEvent(event: MyCollectSongEvent) {

    }

    /**
     * 反射创建ViewBinding
     */
    fun <VB : ViewBinding> invokeInflate(component: Any, inflater: LayoutInflater, root: ViewGroup?): VB {
        val cls = getTargetClass<VB>(component.javaClass)
        val method =
            cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        // Calls the static inflate with attachToParent false, so the fragment framework attaches
        // the root itself. The receiver is ignored for a static method.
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
        if (isNeedResterEventBus()) {
            val eventBus = EventBus.getDefault()
            synchronized(eventBus) {
                // Unregisters in onDestroy by removing this fragment from every event type it
                // subscribed to.
                val subscribedTypes = eventBus.typesBySubscriber[this] as List<Class<*>>?
                if (subscribedTypes != null) {
                    for (eventType in subscribedTypes) {
                        val subscriptions = eventBus.subscriptionsByEventType[eventType] as MutableList<Subscription>?
                        if (subscriptions != null) {
                            var size = subscriptions.size
                            var i = 0
                            while (i < size) {
                                val subscription = subscriptions[i]
                                // Matches by identity. After a removal, i and size are both
                                // decremented so the element shifted into slot i is not skipped.
                                if (subscription.subscriber === this) {
                                    // Marks the subscription inactive so posts already in progress
                                    // skip it.
                                    subscription.active = false
                                    subscriptions.removeAt(i)
                                    i--
                                    size--
                                }
                                i++
                            }
                        }
                    }
                    // Dropping this entry lets the same instance register again later.
                    eventBus.typesBySubscriber.remove(this)
                } else {
                    // An unregister without a prior registration only logs a warning.
                    eventBus.logger.log(
                        Level.WARNING,
                        "Subscriber to unregister was not registered before: " + javaClass
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
