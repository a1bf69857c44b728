/*
 * Stores and reads playback progress rows keyed by uid. insert writes a whole AudioCacheEntity
 * through a reusable adapter inside a write transaction and replaces any row with the same uid.
 * getById reads at most one row on a read-only connection and rebuilds the entity, turning the
 * integer columns back into Int, Boolean and ZonedDateTime. Timestamps go through the one
 * TimeConverter field in both directions.
 */
package jalvero.tordeno.audio.repository.database

import audio.cache2.AudioCacheDao
import audio.cache2.AudioCacheEntity
import app.timezone.TimeConverter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import org.threeten.bp.ZonedDateTime
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

public class AudioCacheEntityDaoImpl(
  private val __db: RoomDatabase,
) : AudioCacheDao {
  /**
   * bind and getById share this converter, so timestamps are written and read through the same
   * conversion.
   */
  private val __converters: TimeConverter = TimeConverter()

  private val __insertionAdapterOfAudioCacheEntity: EntityInsertAdapter<AudioCacheEntity> =
      object : EntityInsertAdapter<AudioCacheEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `AudioCacheEntity` (`uid`,`elapsedTime`,`url`,`isCompleted`,`createdDate`) VALUES (?,?,?,?,?)"

    // Placeholders are 1-based and follow the column order in createQuery. An isCompleted of true
    // is stored as 1 and false as 0.
    public override fun bind(statement: SQLiteStatement, entity: AudioCacheEntity) {
      statement.bindText(1, entity.uid)
      statement.bindLong(2, entity.elapsedTime.toLong())
      statement.bindText(3, entity.url)
      val _tmp: Int = if (entity.isCompleted) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      // When the converter yields null, the timestamp is bound as SQL NULL rather than as a
      // number.
      val _tmp_1: Long? = __converters.toTimestamp(entity.createdDate)
      if (_tmp_1 == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmp_1)
      }
    }
  }

  /**
   * Runs as a write inside a transaction. Because of OR REPLACE, inserting uid "a" twice leaves
   * one row that holds the second call's values.
   */
  public override suspend fun insert(audioCacheEntity: AudioCacheEntity): Unit =
      performSuspending(__db, false, true) {
    __insertionAdapterOfAudioCacheEntity.insert(it, audioCacheEntity)
  }

  public override suspend fun getById(uid: String): AudioCacheEntity? {
    val _sql: String = "SELECT * FROM AudioCacheEntity WHERE uid = ? LIMIT 1"
    // Runs read-only and outside a transaction. The finally block closes the statement even when a
    // column lookup or the null check below throws.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        // Columns are found by name, so the result does not depend on the column order of SELECT
        // *. A missing column throws.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfElapsedTime: Int = getColumnIndexOrThrow(_stmt, "elapsedTime")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _result: AudioCacheEntity?
        if (_stmt.step()) {
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpElapsedTime: Int
          // insert stored this value from an Int, so narrowing it back with toInt gives the same
          // number.
          _tmpElapsedTime = _stmt.getLong(_columnIndexOfElapsedTime).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          // Any nonzero value reads as true, so a stored 1 gives true and a stored 0 gives false.
          _tmpIsCompleted = _tmp != 0
          val _tmpCreatedDate: ZonedDateTime
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedDate)
          }
          val _tmp_2: ZonedDateTime? = __converters.fromTimestamp(_tmp_1)
          // A row whose timestamp converts to null cannot form an entity, so the lookup throws
          // instead of returning a partial object.
          if (_tmp_2 == null) {
            throw IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpCreatedDate = _tmp_2
          }
          _result = AudioCacheEntity(_tmpUid,_tmpElapsedTime,_tmpUrl,_tmpIsCompleted,_tmpCreatedDate)
        } else {
          // When no row has the uid, the result is null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * This list is empty: the DAO requests no converter classes from Room.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
