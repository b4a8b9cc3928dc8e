/*
 * Feeds pages to a ViewPager2 from one of two sources fixed at construction; kind records which
 * constructor ran.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evmevex.mfgq.module.base.BaseFragment
import com.evmevex.mfgq.module.main.MainActivity

/**
 * kind = 0 serves the fixed list passed in; kind = 1 reads MainActivity's tabPageList again on every
 * call.
 */
class HomePagerAdapter : FragmentStateAdapter {
    /**
     * Exactly one of fragments and home is non-null, matching kind, and the !! calls below rely on
     * this.
     */
    val fragments: List<BaseFragment<*,*>>?
    val home: MainActivity?

    val kind: Int

    constructor(homeFragment: HomeFragment, fragments: List<BaseFragment<*,*>>) : super(homeFragment) {
        kind = 0
        this.fragments = fragments
        this.home = null
    }

    constructor(home: MainActivity) : super(home) {
        kind = 1
        this.fragments = null
        this.home = home
    }

    public override fun getItemCount(): Int {
        if (kind != 0) {
             // The LiveData value is cast to ArrayList on every call, so a null value or a value
             // of another type throws here.
             return (home!!.tabPageList.value as ArrayList<*>).size
        }
        return fragments!!.size
    }

    public override fun createFragment(position: Int): Fragment {
        if (kind != 0) {
             return (home!!.tabPageList.value as ArrayList<*>).get(position) as Fragment
        }
        return fragments!!.get(position)
    }
}
