/*
 * Backs AudioCacheDatabase with a single AudioCacheEntity table. The open delegate creates, drops
 * and validates that table, the invalidation tracker watches it, and getAudioCacheDao hands out
 * one lazily built DAO bound to this database. Room drives the delegate when the file is opened:
 * it calls createAllTables for a new file, calls the migrate hooks around upgrades and calls
 * onValidateSchema before use. No migrations or converter classes are declared, so the schema
 * stays at version 1.
 */
package jalvero.tordeno.audio.repository.database

import androidx.room.InvalidationTracker
import audio.cache2.AudioCacheDao
import kotlin.reflect.KClass
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

class AudioCacheDatabase_Impl : AudioCacheDatabase() {
  /**
   * The DAO is built on the first getAudioCacheDao call and then reused, so every caller shares
   * one instance.
   */
  private val _audioCacheDao: Lazy<AudioCacheDao> = lazy {
    AudioCacheEntityDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // This is schema version 1. The first string is the same value that createAllTables records in
    // room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "e1f525600b3c8e350da38d7891b98ed8", "031632900b220fbeb2e46d3f9f1aa322") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column names, types and nullability here must agree with onValidateSchema, or a database
        // built by this statement would fail validation on open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AudioCacheEntity` (`uid` TEXT NOT NULL, `elapsedTime` INTEGER NOT NULL, `url` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1f525600b3c8e350da38d7891b98ed8')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `AudioCacheEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Registers the tracked table on each open, so observers hear about writes made through
        // this database.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text sync triggers before a migration rewrites tables.
        dropFtsSyncTriggers(connection)
      }

      // Compares the expected table schema with the one found in the database
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsAudioCacheEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Each Column gives the name, the type, not-null, the primary key position and the
        // default. Only uid has position 1, which makes it the sole key column, and all five
        // columns are NOT NULL.
        _columnsAudioCacheEntity.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, 1))
        _columnsAudioCacheEntity.put("elapsedTime", TableInfo.Column("elapsedTime", "INTEGER", true, 0, null, 1))
        _columnsAudioCacheEntity.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        _columnsAudioCacheEntity.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0, null, 1))
        _columnsAudioCacheEntity.put("createdDate", TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1))
        val _infoAudioCacheEntity: TableInfo = TableInfo("AudioCacheEntity", _columnsAudioCacheEntity, mutableSetOf(), mutableSetOf())
        val _existingAudioCacheEntity: TableInfo = TableInfo.read(connection, "AudioCacheEntity")
        // Any difference, such as a missing column or a changed type, yields an invalid result
        // whose message shows both the expected table and the one found.
        if (!_infoAudioCacheEntity.equals(_existingAudioCacheEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "AudioCacheEntity(jalvero.tordeno.audio.repository.database.AudioCacheEntity).\n"
                  + " Expected:\n" + _infoAudioCacheEntity + "\n"
                  + " Found:\n" + _existingAudioCacheEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no FTS shadow tables and no views, so AudioCacheEntity is the only table tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AudioCacheEntity")
  }

  override fun clearAllTables() {
    // The false argument tells Room there are no foreign keys to account for while clearing.
    super.performClear(false, "AudioCacheEntity")
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    // This set is empty because version 1 has no auto-migrations that would need a spec.
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getAudioCacheDao(): AudioCacheDao = _audioCacheDao.value

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _daoMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO asks Room for no converter classes, since it creates its own TimeConverter.
    _daoMap.put(AudioCacheDao::class, AudioCacheEntityDaoImpl.getRequiredConverters())
    return _daoMap
  }
}
