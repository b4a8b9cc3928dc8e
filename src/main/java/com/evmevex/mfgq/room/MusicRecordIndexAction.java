/*
 * Packs a record DAO, a list of music records and an operation code into a one-argument callback
 * that, given an SQLite connection, hands the whole list to MusicRecordDao_Impl's static list
 * insert or list delete routine.
 */
package com.evmevex.mfgq.room;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MusicRecordIndexAction implements Function1 {
    public final MusicRecordDao_Impl dao;
    public final List list;
    public final int type;

    public MusicRecordIndexAction(MusicRecordDao_Impl dao, List list, int type) {
        this.type = type;
        this.dao = dao;
        this.list = list;
    }

    @Override
    public final Object invoke(Object connection) {
        // 0 inserts the list; any other code deletes it.
        switch (this.type) {
            case 0:
                return MusicRecordDao_Impl.invokeInsertMusicRecordList(this.dao, this.list, (SQLiteConnection) connection);
            default:
                return MusicRecordDao_Impl.invokeDeleteMusicRecordList(this.dao, this.list, (SQLiteConnection) connection);
        }
    }
}
