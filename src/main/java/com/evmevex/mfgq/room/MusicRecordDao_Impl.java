/*
 * Implements the music record DAO on Room's SQLite connection API. The constructor builds two
 * statement adapters: one writes all eight columns with INSERT OR REPLACE, and one deletes by
 * songId. Each write method passes an action object or function to DBUtil.performSuspending. The
 * public static invoke methods take a live connection and do the statement work. Reads go through
 * FlowUtil.createFlow, which reruns the SELECT and emits a new list when the music_record table
 * changes.
 */
package com.evmevex.mfgq.room;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.StatelessFunction;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MusicRecordDao_Impl implements MusicRecordDao {
  // Database handle; all suspending writes and flow queries are scheduled on it.
  private final RoomDatabase __db;

  // Reused for single and batch inserts; it prepares the text from createQuery and binds one
  // entity per row.
  private final EntityInsertAdapter<MusicRecordEntity> __insertAdapterOfMusicRecordEntity;

  // Shared by single and list deletes; only songId is bound, so the other fields of a passed
  // record do not affect which row is removed.
  private final EntityDeleteOrUpdateAdapter<MusicRecordEntity> __deleteAdapterOfMusicRecordEntity;
  @SuppressWarnings("deprecation")
  public MusicRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMusicRecordEntity = new EntityInsertAdapter<MusicRecordEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 8 below, so the list, the placeholders
        // and bind must change together. With OR REPLACE, a row that clashes on a unique key is
        // removed and the new one is written instead of failing.
        return "INSERT OR REPLACE INTO `music_record` (`localPath`,`title`,`artist`,`url`,`pic`,`lrc`,`songId`,`downloadTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MusicRecordEntity entity) {
        // Each nullable text getter goes to bindNull or bindText at its fixed index, so a null
        // title is stored as SQL NULL rather than failing.
        if (entity.getLocalPath() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLocalPath());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getArtist() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getArtist());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUrl());
        }
        if (entity.getPic() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPic());
        }
        if (entity.getLrc() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getLrc());
        }
        if (entity.getSongId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSongId());
        }
        // downloadTime is a primitive long, so it is bound with no null branch.
        statement.bindLong(8, entity.getDownloadTime());
      }
    };
    this.__deleteAdapterOfMusicRecordEntity = new EntityDeleteOrUpdateAdapter<MusicRecordEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched on songId alone.
        return "DELETE FROM `music_record` WHERE `songId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MusicRecordEntity entity) {
        // A null songId binds NULL, and NULL = NULL is not true in SQL, so such a record deletes
        // no row and counts 0.
        if (entity.getSongId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getSongId());
        }
      }
    };
  }

  @Override
  public Object insertMusicRecord(final MusicRecordEntity record,
      final Continuation<? super Long> $completion) {
    // Throws NullPointerException on a null record before any database work starts.
    record.getClass();
    // The false and true flags ask for a writable connection inside a transaction. The returned
    // Object is either the result or the coroutine suspension marker, as with any Kotlin suspend
    // function called from Java.
    return DBUtil.performSuspending(__db, false, true, new MusicRecordEntityAction(this, record, 0), $completion);
  }

  public static Long invokeInsertMusicRecord(final MusicRecordDao_Impl dao,
      final MusicRecordEntity record, final SQLiteConnection _connection) {
      // Returns the row id of the inserted row.
      return dao.__insertAdapterOfMusicRecordEntity.insertAndReturnId(_connection, record);
  }

  @Override
  public Object insertMusicRecordList(final List<MusicRecordEntity> musicRecord,
      final Continuation<? super List<Long>> $completion) {
    musicRecord.getClass();
    // Uses the same flags as the single insert, so the whole list is written within one
    // transaction.
    return DBUtil.performSuspending(__db, false, true, new MusicRecordIndexAction(this, musicRecord, 0), $completion);
  }

  public static List<Long> invokeInsertMusicRecordList(final MusicRecordDao_Impl dao,
      final List<MusicRecordEntity> musicRecord, final SQLiteConnection _connection) {
      // Returns one id per entity, in list order.
      return dao.__insertAdapterOfMusicRecordEntity.insertAndReturnIdsList(_connection, musicRecord);
  }

  @Override
  public Object deleteMusicRecord(final MusicRecordEntity musicRecord,
      final Continuation<? super Integer> $completion) {
    musicRecord.getClass();
    // Takes the same transactional write path as insert.
    return DBUtil.performSuspending(__db, false, true, new MusicRecordEntityAction(this, musicRecord, 1), $completion);
  }

  public static Integer invokeDeleteMusicRecord(final MusicRecordDao_Impl dao,
      final MusicRecordEntity musicRecord, final SQLiteConnection _connection) {
      // Returns the number of rows the songId delete removed, which is 0 when nothing matched.
      return dao.__deleteAdapterOfMusicRecordEntity.handle(_connection, musicRecord);
  }

  @Override
  public Object deleteAllMusicRecords(final Continuation<? super Integer> $completion) {
    // Takes no arguments, so the work is passed as a StatelessFunction rather than an action that
    // holds the DAO.
    return DBUtil.performSuspending(__db, false, true, (Function1) new StatelessFunction(3), $completion);
  }

  public static Integer invokeDeleteAllMusicRecords(final SQLiteConnection _connection) {
      final String _sql = "DELETE FROM music_record";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the whole DELETE. getTotalChangedRows then reads how many rows it removed,
        // so 5 stored records give 5.
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        // Closing in finally releases the prepared statement even when step throws.
        _stmt.close();
      }
  }

  @Override
  public Flow<List<MusicRecordEntity>> getMusicRecordLists() {
    // The false flag means no transaction. The array names the watched tables, so any write to
    // music_record, including the methods above, triggers a new query and emission.
    return FlowUtil.createFlow(__db, false, new String[] {"music_record"}, (Function1) new StatelessFunction(4));
  }

  public static List<MusicRecordEntity> invokeGetMusicRecordLists(final SQLiteConnection _connection) {
      final String _sql = "SELECT * FROM music_record";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name once per query, so the table's column order does not
        // matter. A missing column throws here before any row is read.
        final int _columnIndexOfLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localPath");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfArtist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artist");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfPic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pic");
        final int _columnIndexOfLrc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lrc");
        final int _columnIndexOfSongId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "songId");
        final int _columnIndexOfDownloadTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloadTime");
        // Stays empty, not null, when the table has no rows.
        final List<MusicRecordEntity> _result = new ArrayList<MusicRecordEntity>();
        while (_stmt.step()) {
          final MusicRecordEntity _item;
          final String _tmpLocalPath;
          // Each text column is checked for NULL before getText, so absent values come back as
          // Java null.
          if (_stmt.isNull(_columnIndexOfLocalPath)) {
            _tmpLocalPath = null;
          } else {
            _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpArtist;
          if (_stmt.isNull(_columnIndexOfArtist)) {
            _tmpArtist = null;
          } else {
            _tmpArtist = _stmt.getText(_columnIndexOfArtist);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpPic;
          if (_stmt.isNull(_columnIndexOfPic)) {
            _tmpPic = null;
          } else {
            _tmpPic = _stmt.getText(_columnIndexOfPic);
          }
          final String _tmpLrc;
          if (_stmt.isNull(_columnIndexOfLrc)) {
            _tmpLrc = null;
          } else {
            _tmpLrc = _stmt.getText(_columnIndexOfLrc);
          }
          final String _tmpSongId;
          if (_stmt.isNull(_columnIndexOfSongId)) {
            _tmpSongId = null;
          } else {
            _tmpSongId = _stmt.getText(_columnIndexOfSongId);
          }
          final long _tmpDownloadTime;
          // Read without a NULL check; SQLite returns 0 for a NULL integer column.
          _tmpDownloadTime = _stmt.getLong(_columnIndexOfDownloadTime);
          // Arguments follow the same column order the insert binds use.
          _item = new MusicRecordEntity(_tmpLocalPath,_tmpTitle,_tmpArtist,_tmpUrl,_tmpPic,_tmpLrc,_tmpSongId,_tmpDownloadTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
  }

  @Override
  public Object deleteMusicRecordList(final List<MusicRecordEntity> musicRecord,
      final Continuation<? super Integer> $completion) {
    musicRecord.getClass();
    // Deletes the whole list in one transaction through the songId-keyed adapter.
    return DBUtil.performSuspending(__db, false, true, new MusicRecordIndexAction(this, musicRecord, 1), $completion);
  }

  public static Integer invokeDeleteMusicRecordList(final MusicRecordDao_Impl dao,
      final List<MusicRecordEntity> musicRecord, final SQLiteConnection _connection) {
      // Returns the total rows removed across all entities. A second record with the same songId
      // finds nothing left and adds 0.
      return dao.__deleteAdapterOfMusicRecordEntity.handleMultiple(_connection, musicRecord);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
