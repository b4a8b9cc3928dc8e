/*
 * Serves several call sites through one callback whose result depends on kind. The two dialog
 * kinds configure the DialogBuilder passed as p and return Unit. Kinds 2 and 4 forward to a static
 * helper and return whatever it returns. Any other kind replaces a playlist's songs and starts
 * playback. owner and context change meaning with kind, so each branch casts them itself.
 */
package app.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteConnection
import dialog.DialogBuilder
import launcher.ActionCallback
import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.HistorySearchListViewModel
import com.evmevex.mfgq.module.activty.home.PlaylistDetailActivity
import com.evmevex.mfgq.popup.LeftToRightPopup
import com.evmevex.mfgq.room.MusicSongDao_Impl

/**
 * Single-argument callback shared by several call sites; [kind] selects:
 *  - 0: sets up the microphone-permission dialog of LeftToRightPopup
 *  - 1: sets up the privacy-policy dialog
 *  - 2: runs a MusicSongDao_Impl statement on a connection
 *  - 4: passes search results to HistorySearchListViewModel
 *  - other: shows the merged song list and plays the selected song
 */
class PopupSetupAction(
    private val owner: Any?,
    private val context: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p as DialogBuilder
                builder.layoutId = R.layout.dialog_file_permission
                builder.setWidthPercent(0.85F)
                builder.setCornerRadius(16.0F)
                builder.bindAction = FilePermissionDialogBinder(
                    owner as LeftToRightPopup,
                    context as FragmentActivity,
                    0,
                )
                return Unit
            }
            1 -> {
                val builder = p as DialogBuilder
                builder.layoutId = R.layout.popup_privacy_policy
                builder.setWidthPercent(1.0F)
                builder.setCornerRadius(0.0F)
                // With both flags off, neither the back key nor a tap outside closes the dialog.
                builder.cancelable = false
                builder.cancelOnTouchOutside = false
                builder.gravity = Gravity.CENTER
                builder.bindAction = PolicyAndRingtoneDialogBinder(builder, owner as ActionCallback, context as ActionCallback)
                return Unit
            }
            2 -> {
                // context carries the ids to delete and p carries the open connection.
                @Suppress("UNCHECKED_CAST")
                return MusicSongDao_Impl.invokeDeleteMusicSongList(owner as MusicSongDao_Impl, context as List<Long>, p as SQLiteConnection)
            }
            // context carries the search text and p carries the filtered songs.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                return HistorySearchListViewModel.onSongsFiltered(owner as HistorySearchListViewModel, context as String, p as List<Any>)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val newSongList = p as List<SongList>
                LogUtils.e("mergedSongList -----")
                val fragment = owner as PlaylistDetailActivity
                (fragment.mViewModel).allSongs.clear()
                (fragment.mViewModel).allSongs.addAll(newSongList)
                (fragment.mViewModel).count.value = newSongList.size
                // The player gets the new list before playSong, so the song that plays is an
                // element of that list.
                fragment.playVm.setSongList(newSongList)
                val targetSong = context as SongList
                // first throws NoSuchElementException when no song has the target's id. With
                // duplicate ids the earliest one wins: for [A id 5, B id 7, C id 7] and a target
                // with id 7, B plays.
                val match = newSongList.first { it.songId == targetSong.songId }
                fragment.playVm.playSong(match)
                fragment.songAdapter.setList(newSongList)
                return Unit
            }
        }
    }
}
