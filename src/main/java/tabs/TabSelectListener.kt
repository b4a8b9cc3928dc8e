package tabs

import com.evmevex.mfgq.module.main.MainActivity
import com.flyco.tablayout.listener.OnTabSelectListener

/** A tapped bottom tab shows its page at once; swiping is off, so this is how pages change. */
class TabSelectListener(private val activity: MainActivity) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        activity.mViewBinding.viewPager.setCurrentItem(position, false)
    }

    override fun onTabReselect(position: Int) {
    }
}
