/*
 * Backs SelteViaDb with one table, GameProgressEntity, keyed by a text gameId, with a required
 * real progression and an optional text result. createOpenDelegate supplies the callbacks Room
 * runs around opening the file: creating or dropping the table, checking that the stored layout
 * matches, and starting change tracking. getAutoMigrations hands Room GameArchiveAutoMigration for
 * files written under an older schema version. The DAO is built on first request and then shared.
 * The table name must stay the same across the create, drop, validate, tracker and clear steps.
 */
package jalvero.tordeno.game.data.db

import migration.GameArchiveAutoMigration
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
class SelteViaDb_Impl : SelteViaDb() {
  /**
   * lazy uses synchronized initialization by default, so concurrent first calls still get a single
   * GameProgressDao_Impl for this database.
   */
  private val selteViaDaoHolder: Lazy<GameProgressDao> = lazy {
    GameProgressDao_Impl(this)
  }

  override fun selteViaDao(): GameProgressDao = this.selteViaDaoHolder.value

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Room compares schema version 2 and this identity hash with what the file holds when opening
    // it, so any change to the table layout needs both to change along with a migration.
    val _openDelegate = object : RoomOpenDelegate(2,
        "e872b037f890c86cd200738d8c0936f3", "cdad3ff693fef2e8a92e3fcfc704ef24") {
      override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GameProgressEntity` (`gameId` TEXT NOT NULL, `progression` REAL NOT NULL, `result` TEXT, PRIMARY KEY(`gameId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here is the one given to the delegate, so a later open can tell whether
        // the file was written with this layout.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e872b037f890c86cd200738d8c0936f3')")
      }

      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `GameProgressEntity`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step, such as GameArchiveAutoMigration, touches the tables.
        dropFtsSyncTriggers(connection)
      }

      // Compares the table found in the database with the expected layout
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Column arguments are name, SQL type, not-null flag and primary key position; gameId at
        // position 1 is the whole primary key, while 0 keeps progression and result out of it.
        val _columnsGameProgressEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsGameProgressEntity.put("gameId", TableInfo.Column("gameId", "TEXT", true, 1, null, 1))
        _columnsGameProgressEntity.put("progression", TableInfo.Column("progression", "REAL", true, 0, null,
            1))
        _columnsGameProgressEntity.put("result", TableInfo.Column("result", "TEXT", false, 0, null, 1))
        val _foreignKeysGameProgressEntity: MutableSet<Nothing> = LinkedHashSet()
        val _indicesGameProgressEntity: MutableSet<Nothing> = LinkedHashSet()
        val _infoGameProgressEntity: TableInfo = TableInfo("GameProgressEntity",
            _columnsGameProgressEntity, _foreignKeysGameProgressEntity, _indicesGameProgressEntity)
        val _existingGameProgressEntity: TableInfo = TableInfo.read(connection, "GameProgressEntity")
        // TableInfo equality compares columns, foreign keys and indices, so a different column
        // type or a nullable progression in the file fails validation, with both layouts put in
        // the message.
        if (!_infoGameProgressEntity.equals(_existingGameProgressEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |GameProgressEntity(jalvero.tordeno.game.data.model.GameProgressEntity).
              | Expected:
              |""".trimMargin() + _infoGameProgressEntity + """
              |
              | Found:
              |""".trimMargin() + _existingGameProgressEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
    val _autoMigrationList: MutableList<Migration> = mutableListOf()
    // The spec map is not consulted because getRequiredAutoMigrationSpecs returns an empty set, so
    // this migration needs no spec instance.
    _autoMigrationList.add(GameArchiveAutoMigration())
    return _autoMigrationList
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "GameProgressEntity")
  }

  override fun clearAllTables() {
    // false says the schema has no foreign keys, so rows are deleted without deferring foreign key
    // checks.
    super.performClear(false, "GameProgressEntity")
  }

  override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(GameProgressDao::class,
        emptyList())
    return _typeConvertersMap
  }
}
