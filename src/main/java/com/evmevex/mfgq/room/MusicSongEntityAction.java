/*
 * Packs a song DAO, one music-song entity and an operation code into a one-argument callback that,
 * given an SQLite connection, runs MusicSongDao_Impl's static insert, update or delete routine for
 * that entity and returns its result.
 */
package com.evmevex.mfgq.room;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class MusicSongEntityAction implements Function1 {
    public final MusicSongDao_Impl dao;
    public final MusicSongEntity entity;
    public final int type;

    public MusicSongEntityAction(MusicSongDao_Impl dao, MusicSongEntity musicSongEntity, int type) {
        this.type = type;
        this.dao = dao;
        this.entity = musicSongEntity;
    }

    @Override
    public final Object invoke(Object connection) {
        // 0 inserts, 1 updates, and every other code deletes.
        switch (this.type) {
            case 0:
                return MusicSongDao_Impl.invokeInsertMusicSong(this.dao, this.entity, (SQLiteConnection) connection);
            case 1:
                return MusicSongDao_Impl.invokeUpdateMusicSong(this.dao, this.entity, (SQLiteConnection) connection);
            default:
                return MusicSongDao_Impl.invokeDeleteMusicSong(this.dao, this.entity, (SQLiteConnection) connection);
        }
    }
}
