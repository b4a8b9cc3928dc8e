package tabs

import com.evmevex.mfgq.module.main.MainActivity
import com.flyco.tablayout.listener.CustomTabEntity

/**
 * Builds MainActivity's bottom tab data, in the page order of its tabPageList: home, sing, mine.
 * The tabs show text only, so they carry no icons. Kind 0 is the only one the activity uses.
 */
class MainTabsInitializer(private val activity: MainActivity, private val kind: Int) : () -> Any {

    override fun invoke(): Any = arrayListOf("首页", "唱歌", "我的").mapTo(ArrayList<CustomTabEntity>()) { title ->
        object : CustomTabEntity {
            override fun getTabTitle(): String = title
            override fun getTabSelectedIcon(): Int = 0
            override fun getTabUnselectedIcon(): Int = 0
        }
    }
}
