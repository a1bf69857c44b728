/*
 * Defines and checks the SQLite schema for the filtered feed cache, and hands out a single shared
 * DAO. When Room opens the file, it uses the open delegate. On a new file this creates the
 * FilteredFeedEntity table and records the identity hash in room_master_table. On every open the
 * delegate checks that the live table matches the expected columns, then starts the invalidation
 * tracker. No migrations or auto-migrations are declared, so the schema stays at version 1.
 */
package jalvero.tordeno.feed.news.repository.network.cache

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.feed.filtered.FilteredFeedDao
import kotlin.reflect.KClass

public class FilteredFeedDb_Impl : FilteredFeedDb() {
  /**
   * The lazy delegate is synchronized by default, so concurrent first calls to filteredFeedDao
   * still create only one DAO, bound to this database.
   */
  private val daoLazy: Lazy<FilteredFeedDaoImpl> = lazy {
    FilteredFeedDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash is the same value written into room_master_table below; Room compares the
    // stored value with it on open to detect a schema change.
    val _openDelegate = object : RoomOpenDelegate(1, "8d96d1a82aba2259386f259ed0056767", "6de6487e44c15cbea9eb71464e5c3c0d") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The sections primary key lets the DAO's INSERT OR REPLACE overwrite rows. updated is
        // stored as the INTEGER that TimeConverter produces and must not be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FilteredFeedEntity` (`sections` TEXT NOT NULL, `json` TEXT NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`sections`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id and OR REPLACE keep room_master_table at one row however often this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d96d1a82aba2259386f259ed0056767')")
      }

      // Only the entity table is dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `FilteredFeedEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts tracking changes to FilteredFeedEntity on the connection that was opened.
        this@FilteredFeedDb_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Compares the expected table layout with the one found in the database.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // In the columns below, primaryKeyPosition 1 marks sections as the only key column, and 0
        // marks a column that is not part of the key.
        val _columnsFilteredFeedEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFilteredFeedEntity.put("sections", TableInfo.Column(
            `name` = "sections",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = 1
        ))
        _columnsFilteredFeedEntity.put("json", TableInfo.Column(
            `name` = "json",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        ))
        _columnsFilteredFeedEntity.put("updated", TableInfo.Column(
            `name` = "updated",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        ))
        val _foreignKeysFilteredFeedEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFilteredFeedEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFilteredFeedEntity: TableInfo = TableInfo("FilteredFeedEntity",
            _columnsFilteredFeedEntity, _foreignKeysFilteredFeedEntity, _indicesFilteredFeedEntity)
        val _existingFilteredFeedEntity: TableInfo = TableInfo.read(connection, "FilteredFeedEntity")
        // A difference in any column's type, nullability or key position, or in foreign keys or
        // indices, fails validation; the message prints both layouts so the mismatch can be
        // compared.
        if (!_infoFilteredFeedEntity.equals(_existingFilteredFeedEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |FilteredFeedEntity(jalvero.tordeno.feed.news.repository.network.cache.FilteredFeedEntity).
              | Expected:
              |""".trimMargin() + _infoFilteredFeedEntity + """
              |
              | Found:
              |""".trimMargin() + _existingFilteredFeedEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only FilteredFeedEntity is watched; there are no shadow tables and no views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "FilteredFeedEntity")
  }

  public override fun filteredFeedDao(): FilteredFeedDao = daoLazy.value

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
    // An empty list for this DAO means that no converter has to be supplied through the database
    // builder.
    _typeConvertersMap.put(FilteredFeedDao::class, FilteredFeedDaoImpl.emptyList())
    return _typeConvertersMap
  }

  override fun clearAllTables() {
    // false is passed because the table has no foreign keys, so no foreign key handling is needed
    // while the table is cleared.
    super.performClear(false, "FilteredFeedEntity")
  }
}
