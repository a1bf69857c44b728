package jalvero.tordeno.feed.showcase.repository.network.cache

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
@Generated("androidx.room.RoomProcessor")
public class RensaRixCacheDb_Impl : RensaRixCacheDb() {
  private val _rensaRixCacheDao: Lazy<RensaRixCacheDaoImpl> = lazy {
    RensaRixCacheDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "c9e5a15974f5fbab9247377b00ae51a9",
        "d909e2fd5695eed3eb30210972ab8ae7") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RensaRixCacheEntity` (`id` INTEGER NOT NULL, `json` TEXT NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9e5a15974f5fbab9247377b00ae51a9')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `RensaRixCacheEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
        // Do nothing
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsRensaRixCacheEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRensaRixCacheEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRensaRixCacheEntity.put("json", TableInfo.Column("json", "TEXT", true, 0, null, 1))
        _columnsRensaRixCacheEntity.put("updated", TableInfo.Column("updated", "INTEGER", true, 0, null, 1))
        val _foreignKeysRensaRixCacheEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRensaRixCacheEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRensaRixCacheEntity: TableInfo = TableInfo("RensaRixCacheEntity", _columnsRensaRixCacheEntity, _foreignKeysRensaRixCacheEntity, _indicesRensaRixCacheEntity)
        val _existingRensaRixCacheEntity: TableInfo = TableInfo.read(connection, "RensaRixCacheEntity")
        if (!_infoRensaRixCacheEntity.equals(_existingRensaRixCacheEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RensaRixCacheEntity(jalvero.tordeno.feed.showcase.repository.network.cache.RensaRixCacheEntity).
              | Expected:
              |""".trimMargin() + _infoRensaRixCacheEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRensaRixCacheEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RensaRixCacheEntity")
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(RensaRixCacheDao::class, RensaRixCacheDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun rensaRixCacheDao(): RensaRixCacheDao = _rensaRixCacheDao.value

  override fun clearAllTables() {
    super.performClear(false, "RensaRixCacheEntity")
  }
}
