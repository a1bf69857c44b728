/*
 * Builds the SQLite layer behind a Room database that caches trending-feed JSON text in one table
 * keyed by feed type. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates that table and forwards each lifecycle event to the registered callbacks. The
 * delegate's onOpen stores the opened database and starts the invalidation tracker, which watches
 * the same table. The table name must stay identical across table creation, validation,
 * invalidation tracking and clearAllTables. The DAO is built lazily, at most once, under the
 * instance lock.
 */
package jalvero.tordeno.feed.trending.repository.network;

import androidx.room.InvalidationTracker;

import dao.TrendingFeedDao;
import dao.TrendingFeedDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrendingFeedCacheDb_Impl extends TrendingFeedCacheDb {
  // The field is volatile because trendingFeedDao reads it outside the lock. Another thread
  // then sees only a fully constructed DAO.
  private volatile TrendingFeedDao _trendingFeedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1, and the first hash passed after the delegate is the
    // same string that createAllTables writes into room_master_table, which is how an opened file
    // is matched to this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // feedType is the primary key, so the table holds at most one cached JSON row per feed
        // type, and both columns reject null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrendingFeedCacheEntity` (`feedType` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`feedType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single bookkeeping row, so recreating the tables never leaves
        // two hash rows behind.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41ca8e10e47febaffc81ea77f32064fc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the feed table is dropped; callbacks hear of the destructive migration after the
        // drop, when the table is already gone.
        _db.execSQL("DROP TABLE IF EXISTS `TrendingFeedCacheEntity`");
        // mCallbacks can be null when none were registered, which is why each forwarding loop is
        // guarded.
        if (TrendingFeedCacheDb_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) TrendingFeedCacheDb_Impl.this.mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (TrendingFeedCacheDb_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) TrendingFeedCacheDb_Impl.this.mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialized before callbacks run, so a callback's
        // onOpen sees an instance that is ready to use.
        TrendingFeedCacheDb_Impl.this.mDatabase = _db;
        TrendingFeedCacheDb_Impl.this.internalInitInvalidationTracker(_db);
        if (TrendingFeedCacheDb_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) TrendingFeedCacheDb_Impl.this.mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTrendingFeedCacheEntity = new HashMap<String, TableInfo.Column>(2);
        // The fourth argument is the column's position in the primary key: 1 makes feedType the
        // first key column, while 0 for json means it is not part of the key.
        _columnsTrendingFeedCacheEntity.put("feedType", new TableInfo.Column("feedType", "TEXT", true, 1, null, 1));
        _columnsTrendingFeedCacheEntity.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrendingFeedCacheEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrendingFeedCacheEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrendingFeedCacheEntity = new TableInfo("TrendingFeedCacheEntity", _columnsTrendingFeedCacheEntity, _foreignKeysTrendingFeedCacheEntity, _indicesTrendingFeedCacheEntity);
        // The live table is read and compared with the expected description; any difference, such
        // as json becoming nullable, returns false with both descriptions so the open is rejected.
        final TableInfo _existingTrendingFeedCacheEntity = TableInfo.read(_db, "TrendingFeedCacheEntity");
        if (! _infoTrendingFeedCacheEntity.equals(_existingTrendingFeedCacheEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TrendingFeedCacheEntity(jalvero.tordeno.feed.trending.repository.network.TrendingFeedCacheEntity).\n"
                  + " Expected:\n" + _infoTrendingFeedCacheEntity + "\n"
                  + " Found:\n" + _existingTrendingFeedCacheEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "41ca8e10e47febaffc81ea77f32064fc", "9da6b60bca5e8b56dd0570e1cc148a28");
    // The helper is opened under the database name from the configuration, and the configuration's
    // factory decides which SQLite implementation backs it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no shadow tables and no views, so the tracker
    // observes only the one table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TrendingFeedCacheEntity");
  }

  @Override
  public void clearAllTables() {
    // false matches the empty foreign-key set that validation expects for this table.
    super.performClear(false, "TrendingFeedCacheEntity");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations, so the empty list and empty spec set below must stay
    // consistent with each other.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's own converter list is registered here, so Room can check that every converter the
    // DAO needs has been supplied.
    _typeConvertersMap.put(TrendingFeedDao.class, TrendingFeedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TrendingFeedDao trendingFeedDao() {
    if (_trendingFeedDao != null) {
      return _trendingFeedDao;
    } else {
      synchronized(this) {
        // The second null check under the lock stops two threads that both saw null on the fast
        // path from building two DAOs.
        if(_trendingFeedDao == null) {
          _trendingFeedDao = new TrendingFeedDao_Impl(this);
        }
        return _trendingFeedDao;
      }
    }
  }
}
