/*
 * Packs a record DAO, one music-record entity and an operation code into a one-argument callback
 * that, given an SQLite connection, runs MusicRecordDao_Impl's static insert or delete routine and
 * returns its result.
 */
package com.evmevex.mfgq.room;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class MusicRecordEntityAction implements Function1 {
    public final MusicRecordDao_Impl dao;
    public final MusicRecordEntity entity;
    public final int type;

    public MusicRecordEntityAction(MusicRecordDao_Impl dao, MusicRecordEntity musicRecordEntity, int type) {
        this.type = type;
        this.dao = dao;
        this.entity = musicRecordEntity;
    }

    @Override
    public final Object invoke(Object connection) {
        // Code 0 inserts; every other value, not only 1, deletes.
        switch (this.type) {
            case 0:
                return MusicRecordDao_Impl.invokeInsertMusicRecord(this.dao, this.entity, (SQLiteConnection) connection);
            default:
                return MusicRecordDao_Impl.invokeDeleteMusicRecord(this.dao, this.entity, (SQLiteConnection) connection);
        }
    }
}
