package app.ui.tabs

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.inputmethod.SharedListener
import androidx.viewpager2.widget.ViewPager2
import app.home.HomeFragment
import com.google.android.material.tabs.TabLayout
import com.evmevex.mfgq.R

class TabLayoutMediator(
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val tabConfigurator: SharedListener
) {
    /**
     * Links pager and tabs through Material's own mediator, which builds one tab per page, keeps
     * the selection in step both ways and rebuilds the tabs when the adapter changes.
     */
    fun attach() {
        com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager) { tab, i ->
                // Each tab gets a custom view showing its title
                val fragment = tabConfigurator.target as HomeFragment
                val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.custom_tab, null)
                view.findViewById<TextView>(R.id.tv_tab_text).setText(fragment.tabTitles[i])
                tab.customView = view
        }.attach()
    }
}
