package com.evmevex.mfgq.room;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Type 0 updates the collect state and any other value updates the download state. Both strings
 * are passed on in constructor order.
 */
public final class MusicSongStringAction implements Function1 {
    public final String firstArg;
    public final String secondArg;
    public final int type;

    public MusicSongStringAction(String str, String str2, int type) {
        this.type = type;
        this.firstArg = str;
        this.secondArg = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return MusicSongDao_Impl.invokeUpdateCollectState(this.firstArg, this.secondArg, (SQLiteConnection) obj);
            default:
                return MusicSongDao_Impl.invokeUpdateDownloadState(this.firstArg, this.secondArg, (SQLiteConnection) obj);
        }
    }
}
