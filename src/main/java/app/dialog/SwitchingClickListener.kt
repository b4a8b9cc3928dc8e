/*
 * Handles clicks for several screens, dispatching on kind. Granting file permission opens a
 * downloading dialog and refreshes the popup's download state. The player bar opens the song
 * popup, list rows toggle selection or like state, and ringtone buttons open the ringtone popup.
 * target, first and second change type with kind and each branch casts them, so a wrong pairing
 * throws ClassCastException.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.room.ScreenPartFactory
import app.ads.helper.AdHelper
import com.lxj.xpopup.core.PopupInfo
import app.ui.handlers.BottomPlayerBar
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lxj.xpopup.core.BasePopupView
import com.evmevex.mfgq.app.PlayViewModel
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.mine.MyPlaySongsListActivity
import com.evmevex.mfgq.module.base.BaseFragment
import com.evmevex.mfgq.popup.LeftToRightPopup
import com.evmevex.mfgq.popup.RingsTonePopup
import kotlinx.coroutines.launch

/**
 * Click listener shared by several views; [kind] selects the action and
 * [target], [first] and [second] hold the values it works on.
 */
class SwitchingClickListener(
    private val kind: Int,
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as Dialog?)?.dismiss()
                val popup = first as LeftToRightPopup
                val activity = second as FragmentActivity
                // This cancel action reaches DialogBindAction kind 0 through DialogSetupAction and
                // is bound to the downloading dialog's cancel button.
                val cancelAction = ScreenPartFactory(activity, 3)
                // downloadingDialog must be set before the coroutine starts, because
                // updateDownloadState downloads the song only while it is non-null and then
                // dismisses and clears it.
                popup.downloadingDialog = AdHelper.buildBottomSheet(DialogSetupAction(0, cancelAction))
                popup.downloadingDialog?.show(activity)
                popup.lifecycleScope.launch { popup.updateDownloadState() }
            }
            3 -> {
                // A click that arrives while the bar is being dragged opens nothing.
                if (!(target as BottomPlayerBar).dragging) {
                    val song = (first as PlayViewModel).currentSong.value ?: return
                    val context = (second as View).context

                    val popup: BasePopupView = LeftToRightPopup(context, song)

                    // The popup dismisses itself automatically and shows no anchor, blur or shadow
                    // behind it.
                    val options = PopupInfo()
                    options.autoDismiss = true
                    options.anchorView = null
                    options.blurBg = false
                    options.shadowBg = false
                    popup.popupInfo = options
                    popup.show()
                }
            }
            4 -> {
                val song = target as SongList
                song.isSelected = !song.isSelected
                // Only this row is redrawn, at the position the holder reports at click time.
                val holder = first as BaseDataBindingHolder<*>
                (holder.bindingAdapter)?.notifyItemChanged(holder.bindingAdapterPosition)
                LogUtils.d("isSelected: " + song.isSelected)
                (second as MyPlaySongsListActivity).updateDeleteCount()
            }
            31, 32 -> {
                // The ringtone button of a row in the liked (31) or hot (32) ringtone list opens
                // the ringtone popup, which plays the row's song.
                val popup: BasePopupView = RingsTonePopup(view.context, target as SongList)
                popup.popupInfo = PopupInfo()
                popup.show()
            }
            else -> {
                val song = target as SongList
                song.isLikeSelected = !song.isLikeSelected
                val fragment = first as BaseFragment<*, *>
                val current = fragment.playVm.currentSong.value
                // Only the playing song goes through setLike with the new flag; any other song is
                // passed whole to setOtherLike.
                if (current?.songId == song.songId) {
                    fragment.playVm.setLike(song.isLikeSelected)
                } else {
                    fragment.playVm.setOtherLike(song)
                }
                val holder = second as BaseDataBindingHolder<*>
                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
                // The collect state is stored with the already toggled value, after the row is
                // redrawn.
                fragment.mViewModel.toggleCollect(song, song.isLikeSelected)
            }
        }
    }
}
