package com.evmevex.mfgq.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * 音乐记录表访问对象
 */
@Dao
public interface MusicRecordDao {

    // 插入单条数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertMusicRecord(MusicRecordEntity record, Continuation<? super Long> continuation);

    // 批量插入数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertMusicRecordList(List<MusicRecordEntity> musicRecord,Continuation<? super List<Long>> continuation);

    // 删除单条数据
    @Delete
    Object deleteMusicRecord(MusicRecordEntity musicRecord, Continuation<? super Integer> continuation);

    // 删除全部
    @Query("DELETE FROM music_record")
    Object deleteAllMusicRecords(Continuation<? super Integer> continuation);

    // 查询所有数据
    @Query("SELECT * FROM music_record")
    Flow<List<MusicRecordEntity>> getMusicRecordLists();

    // 批量删除数据
    @Delete
    Object deleteMusicRecordList(List<MusicRecordEntity> musicRecord, Continuation<? super Integer> continuation);
}
