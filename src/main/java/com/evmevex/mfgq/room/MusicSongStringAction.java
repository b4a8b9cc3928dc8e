/*
 * Holds a song id, a state string and an operation code as a one-argument callback; given an
 * SQLite connection it calls a static MusicSongDao_Impl routine that writes the state as that
 * song's collect or download state.
 */
package com.evmevex.mfgq.room;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class MusicSongStringAction implements Function1 {
    public final String songId;
    public final String state;
    public final int type;

    public MusicSongStringAction(String songId, String state, int type) {
        this.type = type;
        this.songId = songId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object connection) {
        // 0 selects the collect state; any other code selects the download state.
        switch (this.type) {
            case 0:
                return MusicSongDao_Impl.invokeUpdateCollectState(this.songId, this.state, (SQLiteConnection) connection);
            default:
                return MusicSongDao_Impl.invokeUpdateDownloadState(this.songId, this.state, (SQLiteConnection) connection);
        }
    }
}
