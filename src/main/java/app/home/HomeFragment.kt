/*
 * Hosts the home screen: a four-page ViewPager2 whose pages are chosen only through a tab strip,
 * plus a search bar. onFragmentCreated builds the pages and hands them to HomePagerAdapter. It
 * then attaches the mediator that creates the tabs, styles tab 0 and installs TabSelectListener,
 * which calls updateTabIcons on every later selection. updateTabIcons is the only place here that
 * sets tab styling and search bar visibility, so both stay in step with the selected position.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout.Tab
import app.ui.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.evmevex.mfgq.R
import com.evmevex.mfgq.databinding.FragmentHomeBinding
import com.evmevex.mfgq.module.activty.home.HistorySearchListActivity
import com.evmevex.mfgq.module.base.BaseFragment
import com.evmevex.mfgq.module.fragment.home.HomeViewModel

public class HomeFragment : BaseFragment<FragmentHomeBinding,HomeViewModel>() {
    
    val tabTitles = arrayOf("推荐", "歌单", "铃声", "作品")


    fun updateTabIcons(tabLayout: TabLayout, position: Int) {
        // Index 3 is the fourth page, WorklistDetailFragment in the list built below, and it is
        // the only page shown without the search bar.
        mViewBinding.searchBar.visibility = if (position == 3) View.GONE else View.VISIBLE
        for (i in 0..<tabLayout.tabCount) {
            var tab: Tab? = tabLayout.getTabAt(i)

            if (tab != null) {
                var customView: View? = tab.customView

                // Tabs without a custom view are left unstyled. A custom view must hold both
                // iv_tab_icon and tv_tab_text, or the non-null assignments below throw.
                if (customView != null) {
                    var ivTabIcon: ImageView = customView.findViewById<ImageView>(R.id.iv_tab_icon)
                    var tvTabText: TextView = customView.findViewById<TextView>(R.id.tv_tab_text)
                    if (i == position) {
                        ivTabIcon.visibility = View.VISIBLE
                        ivTabIcon.setImageResource(R.drawable.ic_indicator)
                        tvTabText.setTextColor(android.graphics.Color.parseColor("#000000"))
                        tvTabText.isSelected = true
                    } else {
                        tvTabText.setTextColor(android.graphics.Color.parseColor("#999999"))
                        ivTabIcon.visibility = View.GONE
                        tvTabText.isSelected = false
                    }
                }
            }
        }
    }

    public override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.llRoot.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0)
        mViewBinding.setPage(this)
        // The search bar opens the search page.
        mViewBinding.searchBar.setOnClickListener { startActivity(Intent(requireContext(), HistorySearchListActivity::class.java)) }
        var tabLayout: TabLayout = mViewBinding.tabLayout
        var viewPager: ViewPager2 = mViewBinding.viewPager2


        val fragments: List<BaseFragment<*,*>> = listOf(RecommendFragment(), SongListFragment(), RingToneListFragment(), WorklistDetailFragment())
        // With a limit equal to the page count, every page stays alive once it has been created.
        viewPager.setOffscreenPageLimit(fragments.size)
        // Swiping is off, so pages change only through the tabs or through code.
        viewPager.setUserInputEnabled(false)
        viewPager.setAdapter(HomePagerAdapter(this, fragments))

        var tabLayoutMediator: TabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, androidx.core.view.inputmethod.SharedListener(this, 21))
        // Attach the mediator: link pager and tabs both ways, then build the tabs from the adapter.
        tabLayoutMediator.attach()

        // This call must follow attach so that the tabs exist. The listener added next does not
        // fire for the tab that is already selected, so the first page is styled explicitly here.
        this.updateTabIcons(tabLayout, 0)
        tabLayout.addOnTabSelectedListener(TabSelectListener(this, tabLayout))
    }

}
