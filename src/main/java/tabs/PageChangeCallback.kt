package tabs

import androidx.viewpager2.widget.ViewPager2
import com.evmevex.mfgq.module.main.MainActivity

/** Keeps the bottom tabs on the page that is shown, whoever changed it. */
class PageChangeCallback(private val activity: MainActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.mViewBinding.tabLayout.currentTab = position
    }
}
