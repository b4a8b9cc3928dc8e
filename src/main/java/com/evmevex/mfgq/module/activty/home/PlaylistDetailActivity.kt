/*
 * Shows one playlist's details. The activity reads the SongList passed in the intent, stores it as
 * the view model's currentSong, then loads the merged song list into the adapter and the binding.
 * Play-all loads the merged list again and passes it to PopupSetupAction, and unlock opens the
 * video dialog. Player state changes go to PlaylistSelectionListener. The bottom player bar is
 * attached after every resume and detached when the activity finishes.
 */
package com.evmevex.mfgq.module.activty.home

import app.ads.WatchVideoDialog
import app.ads.helper.AdHelper
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ActivityPlaylistDetailBinding
import com.evmevex.mfgq.module.base.BaseActivity
import com.evmevex.mfgq.module.fragment.home.PlaylistDetailViewModel
import app.ui.handlers.BottomPlayerBar
import androidx.room.ScreenPartFactory
import app.dialog.LiveDataObserver
import app.dialog.PopupSetupAction
import app.playlist.PlaylistSelectionListener
import app.playlist.PlaylistSongAdapter

class PlaylistDetailActivity : BaseActivity<ActivityPlaylistDetailBinding, PlaylistDetailViewModel>() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private val playbackController by lazy { BottomPlayerBar() }

   val songAdapter by lazy { ScreenPartFactory(this, 8).invoke() as PlaylistSongAdapter }

    var currentIndex = -1


    override fun onActivityCreated(savedInstanceState: Bundle?) {


            mViewBinding.bodyView.setPadding(0,BarUtils.getStatusBarHeight(),0,0)
            mViewBinding.viewModel = mViewModel
            // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
            // update the views.
            mViewBinding.lifecycleOwner = this


        mViewBinding.ivBack.setOnClickListener {
            finish()
        }

        mViewBinding.ivFavoriteHeader.setOnClickListener {

        }

        // Play-all queues the whole list and plays it from the song the page was opened with.
        mViewBinding.btnPlayAll.setOnClickListener { mViewModel.loadMergedSongList { PopupSetupAction(this, mViewBinding.songList, 5).invoke(it) } }
        mViewBinding.btnUnlock.setOnClickListener { WatchVideoDialog.show(this) }

        mViewBinding.rvSongList.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvSongList.adapter = songAdapter





        // Without a "song_list" extra this cast throws, because null cannot be cast to the
        // non-null SongList type.
        val songList = intent.getSerializableExtra("song_list") as SongList


        mViewModel.currentSong.value = songList


        // -----------播放器同步------------

        // 观察播放状态，更新Adapter UI
        playVm.isPlaying.observe(this, LiveDataObserver(PlaylistSelectionListener(this, 0)))

        playVm.currentSong.observe(this, LiveDataObserver(PlaylistSelectionListener(this, 1)))

        // 加载要展示的歌曲列表
        mViewModel.loadMergedSongList{ songs ->

            // 列表填充数据
           songAdapter.setList(songs)

            // The binding variables are set only after the songs arrive, so the header and the
            // list are filled together.
            mViewBinding.songList = songList
            mViewBinding.songs = songs
            // notifyChange marks every bound property as changed, so all expressions are
            // re-evaluated with the new songList and songs.
            mViewBinding.notifyChange()


        }

        AdHelper.loadAdWithTimeout(this)






    }

    override fun isNeedTop(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        if(isFinishing){
            playbackController.detach()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // Attaching runs in onPostResume, so it happens each time the activity resumes, not just
        // once at creation.
        playbackController.attach(20f,this, playVm, this)

    }






}
