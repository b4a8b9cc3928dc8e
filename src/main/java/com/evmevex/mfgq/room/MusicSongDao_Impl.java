/*
 * Implements MusicSongDao on Room's connection API. Three entity adapters hold the insert, delete
 * and update SQL and bind an entity's fields into it. The DAO methods pass their work to
 * DBUtil.performSuspending, whose two flags mark a call as read-only and as running in a
 * transaction. Writes bind the nine columns through bindColumns, and reads build entities through
 * readRow. The public static invoke helpers each run one statement on a connection that the caller
 * supplies.
 */
package com.evmevex.mfgq.room;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.StatelessFunction;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of MusicSongDao, in the shape of MusicRecordDao_Impl: writes run as
 * suspending calls on a writable connection inside a transaction, the collected songs come back
 * as a list or as a Flow.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MusicSongDao_Impl implements MusicSongDao {
  // The database every call runs against; performSuspending and createFlow take their connections
  // from it.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<MusicSongEntity> __insertAdapterOfMusicSongEntity;

  private final EntityDeleteOrUpdateAdapter<MusicSongEntity> __deleteAdapterOfMusicSongEntity;

  // It is reached through invokeUpdateMusicSong.
  private final EntityDeleteOrUpdateAdapter<MusicSongEntity> __updateAdapterOfMusicSongEntity;

  public MusicSongDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMusicSongEntity = new EntityInsertAdapter<MusicSongEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // A second song with the same songId replaces the first instead of adding a row.
        return "INSERT OR REPLACE INTO `music_song` (`localPath`,`title`,`artist`,`url`,`pic`,`lrc`,`songId`,`isCollect`,`isDownload`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MusicSongEntity entity) {
        // Binds parameters 1 to 9 in the order the INSERT lists its columns.
        bindColumns(statement, entity);
      }
    };
    this.__deleteAdapterOfMusicSongEntity = new EntityDeleteOrUpdateAdapter<MusicSongEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `music_song` WHERE `songId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MusicSongEntity entity) {
        // Only the key is bound, so the entity's other fields do not affect which row is removed.
        statement.bindText(1, entity.getSongId());
      }
    };
    this.__updateAdapterOfMusicSongEntity = new EntityDeleteOrUpdateAdapter<MusicSongEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Rewrites all nine columns of the row whose songId is bound as parameter 10; a constraint
        // conflict aborts the statement.
        return "UPDATE OR ABORT `music_song` SET `localPath` = ?,`title` = ?,`artist` = ?,`url` = ?,`pic` = ?,`lrc` = ?,`songId` = ?,`isCollect` = ?,`isDownload` = ? WHERE `songId` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final MusicSongEntity entity) {
        bindColumns(statement, entity);
        // The WHERE key is the same songId bound in parameter 7, so an update rewrites a row in
        // place and never moves it to another key.
        statement.bindText(10, entity.getSongId());
      }
    };
  }

  // The entity's fields are Kotlin non-null strings, so no column binds NULL.
  private static void bindColumns(final SQLiteStatement statement, final MusicSongEntity entity) {
    statement.bindText(1, entity.getLocalPath());
    statement.bindText(2, entity.getTitle());
    statement.bindText(3, entity.getArtist());
    statement.bindText(4, entity.getUrl());
    statement.bindText(5, entity.getPic());
    statement.bindText(6, entity.getLrc());
    statement.bindText(7, entity.getSongId());
    // The two flags are stored as text, and the queries select a row when the flag is '1'.
    statement.bindText(8, entity.isCollect());
    statement.bindText(9, entity.isDownload());
  }

  // Columns are resolved by name, so the order of SELECT * does not matter.
  private static MusicSongEntity readRow(final SQLiteStatement _stmt) {
    // getColumnIndexOrThrow throws when a column is missing from the result, so a row lacking one
    // of these nine columns fails instead of giving a partial entity.
    return new MusicSongEntity(
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localPath")),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title")),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artist")),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url")),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pic")),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lrc")),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "songId")),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCollect")),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDownload")));
  }

  @Override
  public Object insertMusicSong(final MusicSongEntity song,
      final Continuation<? super Long> $completion) {
    // Writable and in a transaction; the action gets this DAO and the song.
    return DBUtil.performSuspending(__db, false, true, new MusicSongEntityAction(this, song, 0), $completion);
  }

  @Override
  public Object deleteMusicSong(final MusicSongEntity song,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, new MusicSongEntityAction(this, song, 2), $completion);
  }

  @Override
  public Object deleteMusicSongList(final List<MusicSongEntity> songs,
      final Continuation<? super Integer> $completion) {
    // The lambda captures the list and deletes it on the connection that performSuspending opens.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> invokeDeleteMusicSongList(this, songs, _connection), $completion);
  }

  @Override
  public Object getMusicCollectSongLists(final Continuation<? super List<MusicSongEntity>> $completion) {
    // Read-only and outside a transaction; the query comes from the StatelessFunction passed here.
    return DBUtil.performSuspending(__db, true, false, (Function1) new StatelessFunction(5), $completion);
  }

  @Override
  public Flow<List<MusicSongEntity>> getMusicCollectSongListsByFlow() {
    // Emits a fresh list whenever the music_song table is written.
    return FlowUtil.createFlow(__db, false, new String[] {"music_song"}, (Function1) new StatelessFunction(6));
  }

  @Override
  public Object getMusicDownloadSongBySongId(final String songId,
      final Continuation<? super MusicSongEntity> $completion) {
    // Read-only with no transaction; the statement is prepared on the connection given for this
    // call.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM music_song WHERE songId = ? AND isDownload = '1'");
      try {
        _stmt.bindText(1, songId);
        // Only the first matching row is read; if there is no match the result is null.
        return _stmt.step() ? readRow(_stmt) : null;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  public static Long invokeInsertMusicSong(final MusicSongDao_Impl dao, final MusicSongEntity entity,
      final SQLiteConnection _connection) {
    // insertAndReturnId gives the rowid of the row written, including when it replaced an older
    // row with the same songId.
    return dao.__insertAdapterOfMusicSongEntity.insertAndReturnId(_connection, entity);
  }

  public static Integer invokeUpdateMusicSong(final MusicSongDao_Impl dao, final MusicSongEntity entity,
      final SQLiteConnection _connection) {
    // Returns the number of rows updated: 0 when no stored row has the entity's songId.
    return dao.__updateAdapterOfMusicSongEntity.handle(_connection, entity);
  }

  public static Integer invokeDeleteMusicSong(final MusicSongDao_Impl dao, final MusicSongEntity entity,
      final SQLiteConnection _connection) {
    // Deletion matches only on songId. Returns 0 when the song was not stored.
    return dao.__deleteAdapterOfMusicSongEntity.handle(_connection, entity);
  }

  public static Integer invokeDeleteMusicSongList(final MusicSongDao_Impl dao, final List songs,
      final SQLiteConnection _connection) {
    // All songs are deleted by songId in one transaction. Returns the number of rows removed.
    return dao.__deleteAdapterOfMusicSongEntity.handleMultiple(_connection, songs);
  }

  public static Object invokeUpdateCollectState(final String songId, final String isCollect,
      final SQLiteConnection _connection) {
    // Changes only isCollect; a songId with no row changes nothing and raises no error.
    return updateColumn("UPDATE music_song SET isCollect = ? WHERE songId = ?", isCollect, songId, _connection);
  }

  public static Object invokeUpdateDownloadState(final String songId, final String isDownload,
      final SQLiteConnection _connection) {
    // Same pattern as invokeUpdateCollectState, applied to isDownload.
    return updateColumn("UPDATE music_song SET isDownload = ? WHERE songId = ?", isDownload, songId, _connection);
  }

  private static Object updateColumn(final String _sql, final String value, final String songId,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.bindText(1, value);
      _stmt.bindText(2, songId);
      // step runs the UPDATE once; the changed-row count is never read, so the result is Unit
      // whether or not a row matched.
      _stmt.step();
      return kotlin.Unit.INSTANCE;
    } finally {
      // The statement is closed even when binding or stepping throws.
      _stmt.close();
    }
  }

  // The collected songs, for the suspending query; an empty table yields an empty list.
  public static List<MusicSongEntity> invokeGetMusicCollectSongLists(final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM music_song WHERE isCollect = '1'");
    try {
      final List<MusicSongEntity> _result = new ArrayList<MusicSongEntity>();
      // Each step moves to the next matching row and returns false after the last one, ending the
      // loop.
      while (_stmt.step()) {
        _result.add(readRow(_stmt));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // The same query for the Flow.
  public static List<MusicSongEntity> invokeGetMusicCollectSongListsByFlow(final SQLiteConnection _connection) {
    // Delegating keeps the Flow and the suspending call returning identical rows.
    return invokeGetMusicCollectSongLists(_connection);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column is bound and read as text, so no type converters are needed.
    return Collections.emptyList();
  }
}
