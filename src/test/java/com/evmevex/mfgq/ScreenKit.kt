package com.evmevex.mfgq

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evmevex.mfgq.room.MusicRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Test helpers shared by the screen tests: run posted work, lay a list out, read the collection. */
object ScreenKit {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lays [list] out on a tall screen, so every row has a view holder. */
    fun rows(list: RecyclerView): RecyclerView {
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list
    }

    /** The view [id] of the row at [position] of [list]. */
    fun rowView(list: RecyclerView, position: Int, id: Int): View =
        rows(list).findViewHolderForAdapterPosition(position)!!.itemView.let { if (id == 0) it else it.findViewById(id) }

    fun collectedIds(): List<String> = runBlocking { MusicRepository.musicSongDao.getMusicCollectSongLists().map { it.songId } }
}
