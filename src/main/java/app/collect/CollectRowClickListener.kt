package app.collect

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.mine.MyCollectSongListActivity

/**
 * A row button of my collection. Built (song, holder, activity) it is the check box: it flips the
 * row's choice for deletion. Built (activity, holder, song) it is the play button: the row at
 * lastPosition toggles play and pause, any other row plays with the collection as the queue.
 */
class CollectRowClickListener private constructor(
    private val song: SongList,
    private val holder: BaseDataBindingHolder<*>,
    private val activity: MyCollectSongListActivity,
    private val play: Boolean,
) : View.OnClickListener {

    constructor(song: SongList, holder: BaseDataBindingHolder<*>, activity: MyCollectSongListActivity) :
        this(song, holder, activity, false)

    constructor(activity: MyCollectSongListActivity, holder: BaseDataBindingHolder<*>, song: SongList) :
        this(song, holder, activity, true)

    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (!play) {
            song.isSelected = !song.isSelected
            holder.bindingAdapter?.notifyItemChanged(position)
            activity.updateDeleteCount()
        } else if (position == activity.lastPosition) {
            activity.playVm.togglePlay()
        } else {
            activity.playVm.songList = activity.mViewModel.songList
            activity.playVm.playSong(song)
            activity.lastPosition = position
        }
    }
}
