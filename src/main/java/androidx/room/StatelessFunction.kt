/*
 * Runs an action picked by kind. Kinds 3 to 6 run DAO queries on an SQLiteConnection, 14 and 15
 * act on a String, and any other kind only checks that its argument is a Long.
 */
package androidx.room

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.evmevex.mfgq.room.MusicRecordDao_Impl
import com.evmevex.mfgq.room.MusicSongDao_Impl


/**
 * Stateless one-argument function whose behaviour is selected by [kind].
 */
class StatelessFunction(
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            3 -> MusicRecordDao_Impl.invokeDeleteAllMusicRecords(p1 as SQLiteConnection)
            4 -> MusicRecordDao_Impl.invokeGetMusicRecordLists(p1 as SQLiteConnection)
            5 -> MusicSongDao_Impl.invokeGetMusicCollectSongLists(p1 as SQLiteConnection)
            6 -> MusicSongDao_Impl.invokeGetMusicCollectSongListsByFlow(p1 as SQLiteConnection)
            14 -> (p1 as String).trim().toString()
            // This checks the untrimmed string, so " " gives true while "" gives false.
            15 -> (p1 as String).length > 0
            else -> {
                (p1 as Long)
                Unit

            }
        }
    }
}
