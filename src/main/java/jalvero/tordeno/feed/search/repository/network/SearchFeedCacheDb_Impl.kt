/*
 * Sets up and checks the schema for the search feed cache, a single table of JSON keyed by
 * feedType, and shares one lazily created DAO. On a new file the open delegate creates the table
 * and stores the identity hash in room_master_table. On every open the delegate compares the live
 * table with the expected two columns, then starts the invalidation tracker. No migrations are
 * declared, so the schema stays at version 1.
 */
package jalvero.tordeno.feed.search.repository.network

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import search.feed.cache.SearchFeedCacheDao

public class SearchFeedCacheDb_Impl : SearchFeedCacheDb() {
  /**
   * The synchronized lazy delegate means every call to searchFeedCacheDao returns the same DAO,
   * even when the first calls come from several threads at once.
   */
  private val daoLazy: Lazy<SearchFeedCacheDaoImpl> = lazy {
    SearchFeedCacheDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash is the one stored in room_master_table by createAllTables; on open, Room
    // compares the stored copy with it to detect a schema change.
    val _openDelegate = object : RoomOpenDelegate(1, "928d57ed500de1c2c75a194af9f46d92", "1ddf6f2fea3f832adc32f67410c84516") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // feedType is the primary key, which lets the insert adapter's OR REPLACE overwrite the
        // entry for the same feedType.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SearchFeedCacheEntity` (`feedType` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`feedType`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Because of the fixed id and OR REPLACE, repeated runs leave exactly one identity row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '928d57ed500de1c2c75a194af9f46d92')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is kept; only the cache table is dropped.
        connection.execSQL("DROP TABLE IF EXISTS `SearchFeedCacheEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking for SearchFeedCacheEntity on the newly opened connection.
        this@SearchFeedCacheDb_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Compares the expected table layout with the one found in the database.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // feedType has key position 1, so it is the only key column; json, at position 0, is not
        // part of the key.
        val _columnsSearchFeedCacheEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchFeedCacheEntity.put("feedType", TableInfo.Column(
            `name` = "feedType",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = 1
        ))
        _columnsSearchFeedCacheEntity.put("json", TableInfo.Column(
            `name` = "json",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        ))
        val _foreignKeysSearchFeedCacheEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchFeedCacheEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSearchFeedCacheEntity: TableInfo = TableInfo("SearchFeedCacheEntity",
            _columnsSearchFeedCacheEntity, _foreignKeysSearchFeedCacheEntity,
            _indicesSearchFeedCacheEntity)
        val _existingSearchFeedCacheEntity: TableInfo = TableInfo.read(connection,
            "SearchFeedCacheEntity")
        // A change in either column's type, nullability or key position, or any added index or
        // foreign key, fails validation; the message shows the expected and the found layouts
        // together.
        if (!_infoSearchFeedCacheEntity.equals(_existingSearchFeedCacheEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SearchFeedCacheEntity(jalvero.tordeno.feed.search.repository.network.SearchFeedCacheEntity).
              | Expected:
              |""".trimMargin() + _infoSearchFeedCacheEntity + """
              |
              | Found:
              |""".trimMargin() + _existingSearchFeedCacheEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The tracker watches only SearchFeedCacheEntity, with no shadow tables and no views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchFeedCacheEntity")
  }

  public override fun searchFeedCacheDao(): SearchFeedCacheDao = daoLazy.value

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs:
      Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // An empty list means that no converter has to be supplied through the builder for this DAO.
    _typeConvertersMap.put(SearchFeedCacheDao::class, SearchFeedCacheDaoImpl.emptyList())
    return _typeConvertersMap
  }

  override fun clearAllTables() {
    // false is passed because the table has no foreign keys to handle while it is cleared.
    super.performClear(false, "SearchFeedCacheEntity")
  }
}
