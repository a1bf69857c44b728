/*
 * Implements GarvoniaStatusDb for schema version 1 with one table, GarvoniaStatusEntity, keyed by
 * uid. The open delegate creates that table plus room_master_table on first open. On later opens
 * it compares the expected column layout with what the database holds, and on a mismatch it fails
 * validation with both layouts in the message. The DAO is built lazily against this instance, and
 * the invalidation tracker, clearAllTables and the type-converter map all name only that table or
 * DAO.
 */
package jalvero.tordeno.garvonia.repository

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import status.StatusDao

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class GarvoniaStatusDb_Impl : GarvoniaStatusDb() {
  /**
   * Built on the first statusDao() call; every later call on this database returns the same
   * GarvoniaStatusDao.
   */
  private val statusDao: Lazy<GarvoniaStatusDao> = lazy {
    GarvoniaStatusDao(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 with two hash strings; the first is the same identity value that createAllTables
    // writes into room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "4af54cea8c0bc221419fa32d661395c6", "5ed3d3492fce9c7333f4ede5b1c7ac13") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // All three columns are NOT NULL and uid is the primary key, which is what lets the DAO's
        // INSERT OR REPLACE overwrite rows by uid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GarvoniaStatusEntity` (`uid` TEXT NOT NULL, `publishedDate` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4af54cea8c0bc221419fa32d661395c6')")
      }

      // Only the entity table is dropped, and room_master_table stays.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `GarvoniaStatusEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Attaches the invalidation tracker to each newly opened connection so that writes to the
      // table reach observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsGarvoniaStatusEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, not-null flag, primary-key position and default value; uid
        // sits at key position 1, and the other columns use 0, meaning they are outside the key.
        _columnsGarvoniaStatusEntity["uid"] = TableInfo.Column("uid", "TEXT", true, 1, null, 1)
        _columnsGarvoniaStatusEntity["publishedDate"] = TableInfo.Column("publishedDate", "INTEGER",
            true, 0, null, 1)
        _columnsGarvoniaStatusEntity["isSeen"] = TableInfo.Column("isSeen", "INTEGER", true, 0, null,
            1)
        val _foreignKeysGarvoniaStatusEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGarvoniaStatusEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGarvoniaStatusEntity: TableInfo = TableInfo("GarvoniaStatusEntity",
            _columnsGarvoniaStatusEntity, _foreignKeysGarvoniaStatusEntity, _indicesGarvoniaStatusEntity)
        // Reads the live table's columns, foreign keys and indices from the connection for
        // comparison.
        val _existingGarvoniaStatusEntity: TableInfo = TableInfo.read(connection, "GarvoniaStatusEntity")
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // prints the expected layout and then the one found.
        if (!_infoGarvoniaStatusEntity.equals(_existingGarvoniaStatusEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |GarvoniaStatusEntity(jalvero.tordeno.garvonia.repository.GarvoniaStatusEntity).
              | Expected:
              |""".trimMargin() + _infoGarvoniaStatusEntity + """
              |
              | Found:
              |""".trimMargin() + _existingGarvoniaStatusEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow or view tables exist, so only GarvoniaStatusEntity triggers invalidation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "GarvoniaStatusEntity")
  }

  /**
   * No auto-migration specs or auto-migrations are declared, so both collections stay empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return __autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun statusDao(): StatusDao = statusDao.value

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Registers the DAO's converter list, which is empty.
    _typeConvertersMap[StatusDao::class] = GarvoniaStatusDao.getRequiredConverters()
    return _typeConvertersMap
  }

  override fun clearAllTables() {
    // false means no foreign keys need handling while every row of the one table is deleted.
    super.performClear(false, "GarvoniaStatusEntity")
  }
}
