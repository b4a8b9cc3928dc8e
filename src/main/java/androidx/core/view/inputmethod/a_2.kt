package androidx.core.view.inputmethod

import android.os.Bundle
import android.view.Display
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor

import app.ui.MultiHandler

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.PlaylistDetailActivity
import com.evmevex.mfgq.module.fragment.home.PlaylistDetailViewModel

import java.lang.reflect.Constructor

import app.home.SongListFragment

import okhttp3.Call
import okhttp3.EventListener

import app.callback.ActivationCallback

import app.subtitle.CuesReceiver

import app.search.SearchViewHolder

import app.lyrics.LrcSegmenter

/**
 * Shared implementation of many callback interfaces; [a_5] selects the behaviour
 * where one interface is used for more than one kind of [b].
 */
class a_2(
    @JvmField val b: Any?,
    @JvmField val a_5: Int
) : InputConnectionCompat.OnCommitContentListener,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    AsyncFunction<Any?, Any?>,
    DefaultTrackSelector.TrackInfo.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    ActivationCallback,
    Consumer<Any?>,
    com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter,
    com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    ObjectConstructor<Any?>,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    OnItemChildClickListener,
    EventListener.Factory,
    OnItemClickListener
{
    // Only selector 9 sends cues to the SubtitleExtractor. Any other a_5 needs b to be a
    // CuesReceiver, so a mismatched b and a_5 pair fails at the cast with ClassCastException.
    override fun accept(_item: Any?) {
        when (a_5) {
            9 -> SubtitleExtractor.a(b as SubtitleExtractor, _item as CuesWithTiming?)
            else -> (b as CuesReceiver).onCues(_item as CuesWithTiming?)
        }
    }

    override fun apply(_item: Any?): ListenableFuture<Any?> =
        SimpleBasePlayer.r(b as ListenableFuture<*>, _item)

    // Selector 15 needs b to hold a Constructor. Any other value needs b to hold a Class, so b and
    // a_5 must always be set together.
    override fun construct(): Any? =
        when (a_5) {
            15 -> ConstructorConstructor.s(b as Constructor<*>)
            else -> ConstructorConstructor.e(b as Class<*>)
        }

    override fun create(i: Int, trackGroup: TrackGroup, iArr: IntArray): List<*> =
        DefaultTrackSelector.a(b as DefaultTrackSelector.Parameters, i, trackGroup, iArr)

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection =
        RandomTrackSelection.Factory.a(b as RandomTrackSelection.Factory, definition)

    // Selector 1 needs b to be Tracks, and any other value treats b as MediaMetadata. A null
    // listener passes through the nullable cast.
    override fun invoke(_item: Any?) {
        when (a_5) {
            1 -> SimpleBasePlayer.d(b as Tracks, _item as Player.Listener?)
            else -> SimpleBasePlayer.F(b as MediaMetadata, _item as Player.Listener?)
        }
    }

    override fun onCommitContent(inputContentInfoCompat: InputContentInfoCompat, i: Int, bundle: Bundle?): Boolean =
        InputConnectionCompat.a(b as View, inputContentInfoCompat, i, bundle)

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(b as VideoFrameReleaseHelper, display)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, childView: View, pos: Int) {
        val activity = b as PlaylistDetailActivity
        if (childView.id == R.id.ivPlay) {
            val currentSong = adapter.getItem(pos) as SongList
            // Tapping play on the row that is already current toggles play and pause instead of
            // restarting the song.
            if (pos == activity.currentIndex) {
                activity.getPlayVm().togglePlay()
            } else {
                // The full list is handed to the player before playSong, so the tapped song is
                // played from within the whole playlist.
                activity.getPlayVm().setSongList((activity.getMViewModel()  as PlaylistDetailViewModel).getAllSongs())
                activity.getPlayVm().playSong(currentSong)
                // The index moves only after playback is requested, so if playSong throws, the old
                // row stays current.
                activity.currentIndex = pos
            }
        } else if (childView.id == R.id.ivFavorite) {
            val currentSong = adapter.getItem(pos) as SongList
            // The flag is flipped on the item first, so the player, the row redraw and the stored
            // collection all see the same new value.
            currentSong.isLikeSelected = !currentSong.isLikeSelected
            val playSong =
                activity.getPlayVm().currentSong.value as SongList?
            if (playSong?.songId == currentSong.songId) {
                activity.getPlayVm().setLike(currentSong.isLikeSelected)
            } else {
                activity.getPlayVm().setOtherLike(currentSong)
            }
            // Only this row is redrawn, so the icon shows the flipped flag without rebinding the
            // list.
            adapter.notifyItemChanged(pos)
            (activity.getMViewModel()).toggleCollect(currentSong, currentSong.isLikeSelected)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, itemView: View, pos: Int) {
        val songItem = adapter.getItem(pos) as SongList
        val multiHandler = MultiHandler((b as SongListFragment).requireActivity())
        multiHandler.putArgs("song_list",songItem)
        MultiHandler.openActivity(multiHandler, PlaylistDetailActivity::class.java)
    }

    override fun onTouchExplorationStateChanged(z: Boolean) {
        val holder = b as SearchViewHolder
        val searchInput = holder.searchInput
        // A null input, or one for which checkInput returns true, leaves the container's
        // accessibility importance unchanged.
        if (searchInput == null || LrcSegmenter.checkInput(searchInput)) {
            return
        }
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so the
        // container is hidden from accessibility services while touch exploration is on.
        ViewCompat.setImportantForAccessibility(holder.searchContainer, if (z) 2 else 1)

    }

    // The target is a sample number, not a time, so the binary search compares in samples. For
    // example, at 44100 Hz, 1000000 µs gives sample 44100. Selector 7 uses the media3 class, and
    // any other value uses the exoplayer2 class.
    override fun timeUsToTargetTime(j: Long): Long =
        when (a_5) {
            7 -> (b as FlacStreamMetadata).getSampleNumber(j)
            else -> (b as com.google.android.exoplayer2.extractor.FlacStreamMetadata).getSampleNumber(j)
        }

    override fun applyTrack(_item: Any?): Any? {
        return when (a_5) {
            // Selector 8 expects media3 types, and any other value expects exoplayer2 types. The
            // two Track classes are not interchangeable.
            8 -> (b as FragmentedMp4Extractor).modifyTrack(_item as Track?)
            else -> (b as com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor).modifyTrack(_item as com.google.android.exoplayer2.extractor.mp4.Track?)
        }
    }

    override fun create(arg: Call): EventListener {
        // The wrapped listener is handed out for every call.
        val eventListener = b as EventListener
        // The Call is ignored, so every call shares one listener and any state it keeps.
        return eventListener
    }

    override fun createAdaptiveTrackSelection(
        definition: com.google.android.exoplayer2.trackselection.ExoTrackSelection.Definition
     ): com.google.android.exoplayer2.trackselection.ExoTrackSelection =
        com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory.a(
            b as com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory,
            definition
        )

    override fun invoke(obj: Any?, flagSet: FlagSet) {
        SimpleBasePlayer.s(b as SimpleBasePlayer, obj as Player.Listener?, flagSet)
    }
}
