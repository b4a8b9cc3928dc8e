package androidx.room

import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.fragment.home.HomeViewModel
import com.evmevex.mfgq.module.fragment.sing.SingingViewModel

import app.home.RingToneListFragment
import app.home.SongListFragment
import app.ui.adapter.BaseDataBindingAdapter
import app.ui.adapter.HotSingCardAdapter
import app.ui.adapter.TodaySingListAdapter
import app.sing.SingingFragment

import java.util.Locale
import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

/**
 * One-argument function whose behaviour is selected by [a]; [b] is the captured value.
 */
class c(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Function1<Any?, Any?> {

    /**
     * Each selector fixes the types of both b and p1. A mismatched pair fails with
     * ClassCastException, not with a null result.
     */
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> AmbiguousColumnResolver.c(
                b as Ref.ObjectRef<*>,
                p1 as List<*>
            )
            1 -> CoroutinesRoom.Companion.a(
                b as Callable<*>,
                p1 as SQLiteConnection
            )
            2 -> RoomConnectionManager.a(
                b as RoomConnectionManager,
                p1 as SupportSQLiteDatabase
            )
            3 -> RoomSQLiteQuery.a(
                b as RoomSQLiteQuery,
                p1 as SQLiteStatement
            )
            4 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(
                b as Locale,
                p1 as SupportSQLiteDatabase
            )
            5 -> TypeReference.a(
                b as TypeReference,
                p1 as KTypeProjection
            )
            // The list is cleared and refilled in place rather than replaced, so anything holding
            // the view model's list sees the new contents.
            6 -> {
                val songList = p1 as List<SongList>
                val fragment = b as RingToneListFragment
                LogUtils.e(
                    "mergedSongList -----"
                )
                (fragment.getMViewModel() as HomeViewModel).getAllSongs().clear()
                (fragment.getMViewModel() as HomeViewModel).getAllSongs().addAll(songList)
                (fragment.hotAdapter.value as BaseDataBindingAdapter<SongList, *>).setList(songList)
                (fragment.likeAdapter.value as BaseDataBindingAdapter<SongList, *>).setList(songList)
            }
            // This case updates only the single song adapter. The view model list is still
            // replaced in the same way.
            7 -> {
                val songList = p1 as List<SongList>
                val fragment = b as SongListFragment
                LogUtils.e(
                    "mergedSongList -----"
                )
                (fragment.getMViewModel() as HomeViewModel).getAllSongs().clear()
                (fragment.getMViewModel() as HomeViewModel).getAllSongs().addAll(songList)
                (fragment.songAdapter.value as BaseDataBindingAdapter<SongList, *>).setList(songList)
            }
            else -> {
                // Every selector other than 0 to 7, including negative ones, lands here and needs
                // b to be a SingingFragment.
                val songList = p1 as List<SongList>
                val fragment = b as SingingFragment
                LogUtils.e("mergedSongList -----")
                (fragment.getMViewModel() as SingingViewModel).getAllSongs().clear()
                (fragment.getMViewModel() as SingingViewModel).getAllSongs().addAll(songList)
                (fragment.hotSingCardAdapter.value as HotSingCardAdapter).setList(songList)
                (fragment.todaySingListAdapter.value as TodaySingListAdapter).setList(songList)
            }
        }
    }
}
