/*
 * One click listener class serves three controls of a my-works row, chosen by mode. Mode 0 toggles
 * the row's delete selection, mode 1 plays the song or toggles playback, and any other value flips
 * its favorite flag. The four-argument constructor takes an explicit mode, while the
 * three-argument one always sets mode 1 for the play button. The holder's bindingAdapterPosition
 * is read on each click, not when the listener is created.
 */
package app.playlist

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.MyWorksSongListActivity

class MyWorksClickListener : View.OnClickListener {
    private lateinit var song: SongList
    private lateinit var holder: BaseDataBindingHolder<*>
    private lateinit var activity: MyWorksSongListActivity
    private var mode = 0

    constructor(song: SongList, holder: BaseDataBindingHolder<*>, activity: MyWorksSongListActivity, mode:Int) {
        this.song = song
        this.holder = holder
        this.activity = activity
        this.mode = mode
    }

    constructor(activity: MyWorksSongListActivity, holder: BaseDataBindingHolder<*>, song: SongList) {
        this.song = song
        this.holder = holder
        this.activity = activity
        this.mode = 1
    }

    override fun onClick(v: View) {
        when(mode){
            0 ->{
                // 切换选中状态
                song.isSelected = !song.isSelected
                // Only this row is redrawn, and then the activity recounts how many rows are
                // marked for deletion.
                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
                // 更新待删除数量

                activity.updateDeleteCount()
            }


            1->{
                // playbackController is read through .value, and the bar is attached only on the
                // first play.
                if (activity.playbackController.value.barView == null) {
                    activity.playbackController.value.attach(20f, activity, activity.playVm, activity)
                }

                // The same position means toggle. A different position loads the view model's full
                // list as the queue and starts this song.
                if (holder.bindingAdapterPosition == activity.lastPosition) {
                    activity.playVm.togglePlay()
                } else {
                    activity.playVm.songList = activity.mViewModel.songList
                    activity.playVm.playSong(song)

                    // lastPosition is stored after playing, so the next tap on this row toggles
                    // playback instead of restarting the song.
                    activity.lastPosition = holder.bindingAdapterPosition
                }
            }


            else->{
                // 切换 ivFavorite 的图标 isLikeSelected
                song.isLikeSelected = !song.isLikeSelected
                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
                // setLike applies when this row is the current song, and otherwise setOtherLike
                // receives the row. toggleCollect then saves the new state.
                if (activity.playVm.currentSong.value?.songId == song.songId) {
                    activity.playVm.setLike(song.isLikeSelected)
                } else {
                    activity.playVm.setOtherLike(song)
                }
                activity.mViewModel.toggleCollect(song, song.isLikeSelected)
            }
        }

    }
}
