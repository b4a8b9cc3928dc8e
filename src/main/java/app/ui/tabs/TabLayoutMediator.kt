package app.ui.tabs

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.inputmethod.a_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.home.HomeFragment
import com.google.android.material.tabs.TabLayout
import com.evmevex.mfgq.R
import kotlin.math.min

class TabLayoutMediator(
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val tabConfigurator: a_2
) {
    var adapter: RecyclerView.Adapter<*>? = null
    var attached = false

    fun attach() {
        tabLayout.j()
        adapter?.let { adapter ->
            val count: Int = adapter.itemCount
            for (i in 0 until count) {
                val tab = tabLayout.h()

                // Each tab gets a custom view showing its title
                val fragment = tabConfigurator.b as HomeFragment
                val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.custom_tab, null)
                view.findViewById<TextView>(R.id.tv_tab_text).setText(fragment.tabTitles[i])
                tab.customView = view
                tab.view?.update()

                tabLayout.b(tab, false)
            }
            // Clamps the pager position to the last tab, e.g. currentItem 5 with 3 tabs selects
            // tab 2. Skipped when there are no tabs.
            if (count > 0) {
                val lastItem = tabLayout.tabCount - 1
                val currItem = min(viewPager.currentItem, lastItem)
                if (currItem != tabLayout.selectedTabPosition) {
                    tabLayout.k(tabLayout.g(currItem), true)
                }
            }
        }
    }
}
