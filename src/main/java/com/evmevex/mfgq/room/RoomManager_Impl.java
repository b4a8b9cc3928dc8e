/*
 * Implements the app's Room database for two tables, music_record and music_song, both keyed by a
 * text songId. Room calls createOpenDelegate to get the hooks that create, drop and validate the
 * schema at version 1, and the invalidation-tracker, migration and converter hooks to learn what
 * the database holds. The two DAOs are built lazily, once per database instance, by double-checked
 * locking on the database object, and each is given this instance so it runs against its
 * connections.
 */
package com.evmevex.mfgq.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomManager_Impl extends RoomManager {
  // Volatile so a DAO fully built inside the synchronized block is seen by threads that read it on
  // the unsynchronized fast path.
  private volatile MusicRecordDao _musicRecordDao;

  // Follows the same lazy, once-only rule as the record DAO field.
  private volatile MusicSongDao _musicSongDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 and two hash strings; the first is the same identity hash that
    // createAllTables stores in room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "c5fd3972c89b1249c3d58b5de70cb3ba", "817dc653519b824a07459fa32e3379c2") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Every column is NOT NULL and songId is the primary key, so inserting a second record
        // with the same songId conflicts instead of adding a row; downloadTime is the only integer
        // column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `music_record` (`localPath` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `url` TEXT NOT NULL, `pic` TEXT NOT NULL, `lrc` TEXT NOT NULL, `songId` TEXT NOT NULL, `downloadTime` INTEGER NOT NULL, PRIMARY KEY(`songId`))");
        // music_song repeats the record columns without downloadTime and adds isCollect and
        // isDownload, both stored as text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `music_song` (`localPath` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `url` TEXT NOT NULL, `pic` TEXT NOT NULL, `lrc` TEXT NOT NULL, `songId` TEXT NOT NULL, `isCollect` TEXT NOT NULL, `isDownload` TEXT NOT NULL, PRIMARY KEY(`songId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row however often this
        // runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5fd3972c89b1249c3d58b5de70cb3ba')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `music_record`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `music_song`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Each open initializes the invalidation tracker on the connection so writes to the
        // tracked tables can be observed.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // FTS sync triggers are dropped through DBUtil before migrations run, although this schema
        // declares no FTS table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Builds the expected shape of music_record from the entity and compares it with what
        // TableInfo.read finds; each Column takes name, SQL type, not-null flag and primary-key
        // position, so only songId has position 1.
        final HashMap<String, TableInfo.Column> _columnsMusicRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsMusicRecord.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicRecord.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicRecord.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicRecord.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicRecord.put("pic", new TableInfo.Column("pic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicRecord.put("lrc", new TableInfo.Column("lrc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicRecord.put("songId", new TableInfo.Column("songId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicRecord.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicRecord = new TableInfo("music_record", _columnsMusicRecord, _foreignKeysMusicRecord, _indicesMusicRecord);
        final TableInfo _existingMusicRecord = TableInfo.read(connection, "music_record");
        // On the first mismatch the method returns a failed result with expected and found
        // descriptions, so music_song is not checked at all when music_record already differs.
        if (!_infoMusicRecord.equals(_existingMusicRecord)) {
          return new RoomOpenDelegate.ValidationResult(false, "music_record(com.evmevex.mfgq.room.MusicRecordEntity).\n"
                  + " Expected:\n" + _infoMusicRecord + "\n"
                  + " Found:\n" + _existingMusicRecord);
        }
        // Same check for music_song with its nine columns, again with songId alone as primary key.
        final HashMap<String, TableInfo.Column> _columnsMusicSong = new HashMap<String, TableInfo.Column>(9);
        _columnsMusicSong.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicSong.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicSong.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicSong.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicSong.put("pic", new TableInfo.Column("pic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicSong.put("lrc", new TableInfo.Column("lrc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicSong.put("songId", new TableInfo.Column("songId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicSong.put("isCollect", new TableInfo.Column("isCollect", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicSong.put("isDownload", new TableInfo.Column("isDownload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicSong = new TableInfo("music_song", _columnsMusicSong, _foreignKeysMusicSong, _indicesMusicSong);
        final TableInfo _existingMusicSong = TableInfo.read(connection, "music_song");
        if (!_infoMusicSong.equals(_existingMusicSong)) {
          return new RoomOpenDelegate.ValidationResult(false, "music_song(com.evmevex.mfgq.room.MusicSongEntity).\n"
                  + " Expected:\n" + _infoMusicSong + "\n"
                  + " Found:\n" + _existingMusicSong);
        }
        // Reached only when both tables match their expected descriptions.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Empties both entity tables; the false flag agrees with the empty foreign-key sets used in
    // validation.
    super.performClear(false, "music_record", "music_song");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so the tracker watches just the two named tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "music_record","music_song");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so this list and the spec set below are always empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports its own converter needs through a static method of its implementation.
    _typeConvertersMap.put(MusicRecordDao.class, MusicRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MusicSongDao.class, MusicSongDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MusicRecordDao getMusicRecordDao() {
    // Fast path: once set, the DAO is returned without locking.
    if (_musicRecordDao != null) {
      return _musicRecordDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing past the first test still create only
        // one instance.
        if(_musicRecordDao == null) {
          _musicRecordDao = new MusicRecordDao_Impl(this);
        }
        return _musicRecordDao;
      }
    }
  }

  @Override
  public MusicSongDao getMusicSongDao() {
    // Same double-checked pattern as getMusicRecordDao, locking on this database object.
    if (_musicSongDao != null) {
      return _musicSongDao;
    } else {
      synchronized(this) {
        if(_musicSongDao == null) {
          _musicSongDao = new MusicSongDao_Impl(this);
        }
        return _musicSongDao;
      }
    }
  }
}
