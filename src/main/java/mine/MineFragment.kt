/*
 * Sets up the profile screen once its view exists. It binds the page and view model for data
 * binding, pads the root below the status bar, attaches the playlist list, starts loading work and
 * collected songs, and wires each row's click. The privacy, agreement, contact, feedback and
 * version rows go through MineClickListener by mode, while the liked and works rows open their
 * list activities directly. A saved avatar from MMKV is loaded with Glide, and tapping the avatar
 * starts the permission and picker flow.
 */
package mine

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.MultiHandler
import app.ui.adapter.MinePlaylistAdapter

import util.SpUtil

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.evmevex.mfgq.databinding.FragmentMineBinding
import com.evmevex.mfgq.module.activty.home.MyWorksSongListActivity
import com.evmevex.mfgq.module.activty.mine.MyCollectSongListActivity
import com.evmevex.mfgq.module.base.BaseFragment
import com.evmevex.mfgq.module.fragment.mine.MineViewModel
import com.evmevex.mfgq.ui.widget.SpaceItemDecoration
import com.tencent.mmkv.MMKV

import util.savedAvatar

class MineFragment : BaseFragment<FragmentMineBinding, MineViewModel>() {

    /**
     * Built on first access by MineAction in mode defaultIndex, which is 0, so the value is a
     * MinePlaylistAdapter. The same adapter is kept for the fragment instance's lifetime, even if
     * its view is recreated.
     */
    val adapter: Lazy<Any> = lazy(MineAction(this, defaultIndex))

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        // Needed so observable values bound in the layout refresh as the counts change.
        mViewBinding.lifecycleOwner = this
        mViewBinding.llRoot.setPadding(
            SizeUtils.dp2px(15.0f),
            BarUtils.getStatusBarHeight(),
            SizeUtils.dp2px(15.0f),
            0
        )
        mViewBinding.rvPlaylist.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(0, 1))
            // The cast holds only while defaultIndex selects mode 0.
            adapter = this@MineFragment.adapter.value as MinePlaylistAdapter
        }
        mViewModel.apply {
            getWorkSongsList()
            getCollectSongsList()
        }
        mViewBinding.tvUserName.text = DeviceUtils.getAndroidID()
        mViewBinding.llPrivacyPolicy.setOnClickListener(MineClickListener(this, 0))
        mViewBinding.llUserAgreement.setOnClickListener(MineClickListener(this, 1))
        mViewBinding.tvVersion.text = "1.0"
        mViewBinding.llContact.setOnClickListener(MineClickListener(this, 2))
        mViewBinding.llFeedback.setOnClickListener(MineClickListener(this, 3))
        mViewBinding.llVersion.setOnClickListener(MineClickListener(this, 4))
        mViewBinding.llLike.setOnClickListener { MultiHandler.openActivity(MultiHandler(this), MyCollectSongListActivity::class.java) }
        mViewBinding.llWork.setOnClickListener { MultiHandler.openActivity(MultiHandler(this), MyWorksSongListActivity::class.java) }
        // Show the saved avatar, if any
        val mmkv: MMKV = SpUtil.mmkv
            ?: throw IllegalStateException("SpUtil not initialized. Call SpUtil.init() in Application.")
        val avatar = mmkv.savedAvatar()
        if (!avatar.isNullOrEmpty()) {
            Glide.with(this)
                .load(avatar)
                .into(mViewBinding.ivAvatar)
        }
        // Mode 5 falls to the else branch, which is the avatar permission flow.
        mViewBinding.ivAvatar.setOnClickListener(MineClickListener(this, 5))
    }

    companion object {
        const val defaultIndex = 0
    }
}
