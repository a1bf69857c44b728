/*
 * Backs TelriZaDb at schema version 1 with two tables, GameAdEntity and GameIdentifierEntity,
 * which share one layout: a text id primary key and a non-null integer createdDate. The open
 * delegate creates, drops and validates both tables in the same order, and it starts change
 * tracking on each open. Both names also appear in the invalidation tracker and in clearAllTables,
 * so adding or renaming a table means changing every one of these lists. The DAO is created on
 * first request and then reused, and no migrations or outside type converters are required.
 */
package jalvero.tordeno.game.data.db

import kotlin.reflect.KClass
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

@Suppress(
  "CAST_NEVER_SUCCEEDS",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "REDUNDANT_PROJECTION",
  "RemoveRedundantQualifierName",
  "UNUSED_ANONYMOUS_PARAMETER",
)
class TelriZaDb_Impl : TelriZaDb() {
  /**
   * TelriZaDaoImpl gets this database object, so its queries run on the same connections and
   * change tracking.
   */
  private val telriZaDaoHolder: Lazy<TelriZaDao> = lazy {
    TelriZaDaoImpl(this)
  }

  override fun telriZaDao(): TelriZaDao = this.telriZaDaoHolder.value

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Room compares this version and identity hash with those stored in the file when opening it,
    // so they must change together with any table layout.
    val _openDelegate = object : RoomOpenDelegate(1,
        "d3c83dbd5ebf421a34f1e789fbc471bb", "2f87ce24318a97cdab41170424c3290e") {
      override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GameAdEntity` (`id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GameIdentifierEntity` (`id` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here is the one given to the delegate, letting a later open confirm the
        // file holds this layout.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3c83dbd5ebf421a34f1e789fbc471bb')")
      }

      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `GameAdEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `GameIdentifierEntity`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Starts tracking of both tables on this connection, so observers see writes made through
        // the DAO.
        internalInitInvalidationTracker(connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Compares the tables found in the database with the expected layout
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsTelriZaEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTelriZaEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        // createdDate is INTEGER because TelriZaDaoImpl binds the converter's long timestamp into
        // it.
        _columnsTelriZaEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1))
        val _foreignKeysTelriZaEntity: MutableSet<Nothing> = LinkedHashSet()
        val _indicesTelriZaEntity: MutableSet<Nothing> = LinkedHashSet()
        val _infoTelriZaEntity: TableInfo = TableInfo("GameAdEntity", _columnsTelriZaEntity, _foreignKeysTelriZaEntity, _indicesTelriZaEntity)
        val _existingTelriZaEntity: TableInfo = TableInfo.read(connection, "GameAdEntity")
        // This check returns at the first mismatch, so when both tables differ the message names
        // only GameAdEntity, which is checked first.
        if (!_infoTelriZaEntity.equals(_existingTelriZaEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |GameAdEntity(jalvero.tordeno.game.data.model.GameAdEntity).
              | Expected:
              |""".trimMargin() + _infoTelriZaEntity + """
              |
              | Found:
              |""".trimMargin() + _existingTelriZaEntity)
        }
        val _columnsGameIdentifierEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsGameIdentifierEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsGameIdentifierEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysGameIdentifierEntity: MutableSet<Nothing> = LinkedHashSet()
        val _indicesGameIdentifierEntity: MutableSet<Nothing> = LinkedHashSet()
        val _infoGameIdentifierEntity: TableInfo = TableInfo("GameIdentifierEntity",
            _columnsGameIdentifierEntity, _foreignKeysGameIdentifierEntity,
            _indicesGameIdentifierEntity)
        val _existingGameIdentifierEntity: TableInfo = TableInfo.read(connection,
            "GameIdentifierEntity")
        // Reaching this check means GameAdEntity already matched.
        if (!_infoGameIdentifierEntity.equals(_existingGameIdentifierEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |GameIdentifierEntity(jalvero.tordeno.game.data.model.GameIdentifierEntity).
              | Expected:
              |""".trimMargin() + _infoGameIdentifierEntity + """
              |
              | Found:
              |""".trimMargin() + _existingGameIdentifierEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
    // This database has no auto-migrations, unlike SelteViaDb.
    val _autoMigrationList: MutableList<Migration> = mutableListOf()
    return _autoMigrationList
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    // No FTS shadow tables or views exist, so both maps stay empty and only the two named tables
    // are watched.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "GameAdEntity", "GameIdentifierEntity")
  }

  override fun clearAllTables() {
    // false means there are no foreign keys between the tables, so rows are deleted from both
    // without deferring constraint checks.
    super.performClear(false, "GameAdEntity", "GameIdentifierEntity")
  }

  override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    // The set is empty because the auto-migration list is empty, so Room expects no spec instances
    // from the builder.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The map is keyed by DAO class. TelriZaDaoImpl needs no converters supplied from outside.
    _typeConvertersMap.put(TelriZaDao::class,
        TelriZaDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }
}
