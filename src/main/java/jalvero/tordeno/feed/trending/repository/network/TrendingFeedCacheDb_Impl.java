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

import k3.q_2;
import k3.s_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrendingFeedCacheDb_Impl extends TrendingFeedCacheDb {
  // The field is volatile because getTrendingFeedDao reads it outside the lock. Another thread
  // then sees only a fully constructed DAO.
  private volatile TrendingFeedDao _trendingFeedDao;

  @Override
  protected o3.h_2 h(k3.g_2 config) {
    final s_2 _openCallback = new s_2(config, new s_2.b_2(1) {
      @Override
      public void a(o3.g_2 _db) {
        // feedType is the primary key, so the table holds at most one cached JSON row per feed
        // type.
        _db.v("CREATE TABLE IF NOT EXISTS `TrendingFeedCacheEntity` (`feedType` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`feedType`))");
        _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal is also passed as the first hash to the constructor below. Keep both
        // identical whenever the table definition changes.
        _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41ca8e10e47febaffc81ea77f32064fc')");
      }

      @Override
      public void b(o3.g_2 _db) {
        _db.v("DROP TABLE IF EXISTS `TrendingFeedCacheEntity`");
        if (TrendingFeedCacheDb_Impl.this.h != null) {
          for (q_2.b_2 _callback : (List<q_2.b_2>) TrendingFeedCacheDb_Impl.this.h) {
            _callback.b(_db);
          }
        }
      }

      @Override
      public void c(o3.g_2 _db) {
        if (TrendingFeedCacheDb_Impl.this.h != null) {
          for (q_2.b_2 _callback : (List<q_2.b_2>) TrendingFeedCacheDb_Impl.this.h) {
            _callback.a(_db);
          }
        }
      }

      @Override
      public void d(o3.g_2 _db) {
        // Field a is assigned before w and the registered callbacks run, so they all see the
        // opened database.
        TrendingFeedCacheDb_Impl.this.a = _db;
        TrendingFeedCacheDb_Impl.this.w(_db);
        if (TrendingFeedCacheDb_Impl.this.h != null) {
          for (q_2.b_2 _callback : (List<q_2.b_2>) TrendingFeedCacheDb_Impl.this.h) {
            _callback.c(_db);
          }
        }
      }

      @Override
      public void e(o3.g_2 _db) {
      }

      @Override
      public void f(o3.g_2 _db) {
        m3.b_2.b(_db);
      }

      @Override
      public s_2.c_2 g(o3.g_2 _db) {
        final HashMap<String, m3.e_2.a_2> _columnsTrendingFeedCacheEntity = new HashMap<String, m3.e_2.a_2>(2);
        // These entries must mirror the CREATE TABLE above: both columns are TEXT and NOT NULL,
        // and feedType is primary-key position 1 while json is 0.
        _columnsTrendingFeedCacheEntity.put("feedType", new m3.e_2.a_2("feedType", "TEXT", true, 1, null, 1));
        _columnsTrendingFeedCacheEntity.put("json", new m3.e_2.a_2("json", "TEXT", true, 0, null, 1));
        final HashSet<m3.e_2.c_2> _foreignKeysTrendingFeedCacheEntity = new HashSet<m3.e_2.c_2>(0);
        final HashSet<m3.e_2.e_3> _indicesTrendingFeedCacheEntity = new HashSet<m3.e_2.e_3>(0);
        final m3.e_2 _infoTrendingFeedCacheEntity = new m3.e_2("TrendingFeedCacheEntity", _columnsTrendingFeedCacheEntity, _foreignKeysTrendingFeedCacheEntity, _indicesTrendingFeedCacheEntity);
        final m3.e_2 _existingTrendingFeedCacheEntity = m3.e_2.a(_db, "TrendingFeedCacheEntity");
        // On a mismatch, the message lists the expected and found table definitions.
        if (! _infoTrendingFeedCacheEntity.equals(_existingTrendingFeedCacheEntity)) {
          return new s_2.c_2(false, "TrendingFeedCacheEntity(jalvero.tordeno.feed.trending.repository.network.TrendingFeedCacheEntity).\n"
                  + " Expected:\n" + _infoTrendingFeedCacheEntity + "\n"
                  + " Found:\n" + _existingTrendingFeedCacheEntity);
        }
        return new s_2.c_2(true, null);
      }
    }, "41ca8e10e47febaffc81ea77f32064fc", "9da6b60bca5e8b56dd0570e1cc148a28");
    final o3.h_2.b_2 _sqliteConfig = o3.h_2.b_2.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final o3.h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker g() {
    // The maps are empty because there are no shadow tables or views. Only TrendingFeedCacheEntity
    // is tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TrendingFeedCacheEntity");
  }

  @Override
  public List<l3.b_2> j(
      Map<Class<? extends l3.a_2>, l3.a_2> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is always empty.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends l3.a_2>> p() {
    return new HashSet<Class<? extends l3.a_2>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TrendingFeedDao.class, TrendingFeedDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TrendingFeedDao getTrendingFeedDao() {
    // The unlocked read is the fast path. The second null check inside the lock keeps concurrent
    // first calls from creating two DAOs.
    if (_trendingFeedDao != null) {
      return _trendingFeedDao;
    } else {
      synchronized(this) {
        if(_trendingFeedDao == null) {
          _trendingFeedDao = new TrendingFeedDao_Impl(this);
        }
        return _trendingFeedDao;
      }
    }
  }
}
