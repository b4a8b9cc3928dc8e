/*
 * Lets one object serve as a child-click handler, item-click handler, touch-exploration listener
 * or OkHttp EventListener factory. Each callback casts target to its own type:
 * PlaylistDetailActivity, SongListFragment, SearchViewHolder or EventListener. An instance
 * therefore works only through the interface that matches what it wraps, and any other callback
 * throws ClassCastException. The shown code never reads kind.
 */
package androidx.core.view.inputmethod

import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat

import app.ui.MultiHandler

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.PlaylistDetailActivity


import app.home.SongListFragment

import okhttp3.Call
import okhttp3.EventListener



import app.search.SearchViewHolder

import app.search.SearchInputCheck

/**
 * Shared implementation of many callback interfaces; [kind] selects the behaviour
 * where one interface is used for more than one kind of [target].
 */
class SharedListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    OnItemChildClickListener,
    EventListener.Factory,
    OnItemClickListener
{
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, childView: View, pos: Int) {
        val activity = target as PlaylistDetailActivity
        // A tap on the play icon of the row at activity.currentIndex toggles playback. For
        // example, with currentIndex 2, tapping row 2 pauses or resumes, while tapping row 5
        // replaces the queue, plays that song and makes 5 current.
        if (childView.id == R.id.ivPlay) {
            val currentSong = adapter.getItem(pos) as SongList
            if (pos == activity.currentIndex) {
                activity.playVm.togglePlay()
            } else {
                // filterIsInstance drops entries that are not SongList, so queue positions match
                // adapter positions only when every entry is a SongList.
                activity.playVm.setSongList(adapter.data.filterIsInstance<SongList>())
                activity.playVm.playSong(currentSong)
                activity.currentIndex = pos
            }
        } else if (childView.id == R.id.ivFavorite) {
            val currentSong = adapter.getItem(pos) as SongList
            // The flag is flipped on the adapter's own item first, so the player, the redrawn row
            // and toggleCollect all see the new value.
            currentSong.isLikeSelected = !currentSong.isLikeSelected
            val playSong =
                activity.playVm.currentSong.value as SongList?
            if (playSong?.songId == currentSong.songId) {
                activity.playVm.setLike(currentSong.isLikeSelected)
            } else {
                activity.playVm.setOtherLike(currentSong)
            }
            adapter.notifyItemChanged(pos)
            activity.mViewModel.toggleCollect(currentSong, currentSong.isLikeSelected)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, itemView: View, pos: Int) {
        val songItem = adapter.getItem(pos) as SongList
        // requireActivity throws if the fragment is not attached to an activity. The tapped
        // SongList is passed under the key "song_list".
        val multiHandler = MultiHandler((target as SongListFragment).requireActivity())
        multiHandler.putArgs("song_list",songItem)
        MultiHandler.openActivity(multiHandler, PlaylistDetailActivity::class.java)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val holder = target as SearchViewHolder
        val searchInput = holder.searchInput
        // Accessibility is left unchanged when there is no search input or when checkInput returns
        // true.
        if (searchInput == null || SearchInputCheck.checkInput(searchInput)) {
            return
        }
        // The container is hidden from accessibility services while touch exploration is on.
        ViewCompat.setImportantForAccessibility(holder.searchContainer, if (enabled) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)

    }

    override fun create(call: Call): EventListener {
        // The wrapped listener is handed out for every call.
        // The Call is ignored, so every call shares one listener and any state it keeps.
        return target as EventListener
    }

}
