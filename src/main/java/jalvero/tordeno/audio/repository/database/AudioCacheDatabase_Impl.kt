package jalvero.tordeno.audio.repository.database

import androidx.room.InvalidationTracker
import audio.cache2.AudioCacheDao
import sqlutil.b_2
import kotlin.reflect.KClass
import u9.a0_2

class AudioCacheDatabase_Impl : AudioCacheDatabase() {
  /**
   * Built on first use; later calls return the same DAO instance.
   */
  private val _audioCacheDao: Lazy<AudioCacheDao> = lazy {
    AudioCacheEntityDaoImpl(this)
  }

  protected override fun n(): a0_2 {
    // The first hash must equal the one written to room_master_table in a(); change both together
    // with the schema.
    val _openDelegate: a0_2 = object : a0_2(1, "e1f525600b3c8e350da38d7891b98ed8", "032af1627067251f110315b73d1d8f15") {
      public override fun a(connection: b_2) {
        // Columns here must match the expectations in j() exactly, or the open check fails.
        da.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `AudioCacheEntity` (`uid` TEXT NOT NULL, `elapsedTime` INTEGER NOT NULL, `url` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`uid`))")
        da.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE on a fixed id keeps a single identity row.
        da.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1f525600b3c8e350da38d7891b98ed8')")
      }

      public override fun b(connection: b_2) {
        // Drops the table with every stored row; nothing is kept.
        da.a_2.a(connection, "DROP TABLE IF EXISTS `AudioCacheEntity`")
      }

      public override fun f(connection: b_2) {
      }

      public override fun g(connection: b_2) {
        K(connection)
      }

      public override fun h(connection: b_2) {
      }

      public override fun i(connection: b_2) {
        z9.a_2.a(connection)
      }

      // Compares the expected table schema with the one found in the database
      public override fun j(connection: b_2): a0_2.a_2 {
        val _columnsAudioCacheEntity: MutableMap<String, z9.n_2.a_2> = mutableMapOf()
        // Mirrors the CREATE TABLE above: only uid has 1 in the fourth slot, matching PRIMARY
        // KEY(`uid`).
        _columnsAudioCacheEntity.put("uid", z9.n_2.a_2("uid", "TEXT", true, 1, null, 1))
        _columnsAudioCacheEntity.put("elapsedTime", z9.n_2.a_2("elapsedTime", "INTEGER", true, 0, null, 1))
        _columnsAudioCacheEntity.put("url", z9.n_2.a_2("url", "TEXT", true, 0, null, 1))
        _columnsAudioCacheEntity.put("isCompleted", z9.n_2.a_2("isCompleted", "INTEGER", true, 0, null, 1))
        _columnsAudioCacheEntity.put("createdDate", z9.n_2.a_2("createdDate", "INTEGER", true, 0, null, 1))
        val _infoAudioCacheEntity: z9.n_2 = z9.n_2("AudioCacheEntity", _columnsAudioCacheEntity, mutableSetOf(), mutableSetOf())
        val _existingAudioCacheEntity: z9.n_2 = z9.n_2.e.a(connection, "AudioCacheEntity")
        // On mismatch the result is false and the message lists both schemas; success carries no
        // message.
        if (!_infoAudioCacheEntity.equals(_existingAudioCacheEntity)) {
          return a0_2.a_2(false, "AudioCacheEntity(jalvero.tordeno.audio.repository.database.AudioCacheEntity).\n"
                  + " Expected:\n" + _infoAudioCacheEntity + "\n"
                  + " Found:\n" + _existingAudioCacheEntity)
        }
        return a0_2.a_2(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun m(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only AudioCacheEntity is tracked; a new table must be listed here to be observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AudioCacheEntity")
  }

  public override fun w(): Set<Class<out Any>> {
    // No auto-migrations exist at version 1.
    val _autoMigrationSpecsSet: MutableSet<Class<out Any>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun j(autoMigrationSpecs: Map<Class<out Any>, Any>):
      List<Any> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override fun getAudioCacheDao(): AudioCacheDao = _audioCacheDao.value

  protected override fun y(): Map<KClass<*>, List<Any>> {
    val _daoMap: MutableMap<KClass<*>, List<Any>> = mutableMapOf()
    // Empty: the DAO builds its own TimeConverter instead.
    _daoMap.put(AudioCacheDao::class, AudioCacheEntityDaoImpl.getRequiredConverters())
    return _daoMap
  }
}
