/*
 * Relays tab selections to HomeFragment.updateTabIcons so that the tab styling and the search bar
 * follow the chosen page; reselection and unselection do nothing.
 */
package app.home

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout

class TabSelectListener : OnTabSelectedListener {
    
    val fragment: HomeFragment
    val tabLayout: TabLayout
    
    public constructor(fragment: HomeFragment, tabLayout: TabLayout) {
        this.fragment = fragment
        this.tabLayout = tabLayout
    }
    
    public override fun onTabReselected(tab: Tab) {
    }

    /**
     * Unselection needs no handler, because updateTabIcons restyles every tab.
     */
    public override fun onTabSelected(tab: Tab) {
        fragment.updateTabIcons(tabLayout, tab.position)
    }

    public override fun onTabUnselected(tab: Tab) {
    }
}
