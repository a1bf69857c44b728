package jalvero.tordeno.audio.repository.database

import audio.cache2.AudioCacheDao
import audio.cache2.AudioCacheEntity
import sqlutil.d_2
import app.timezone.TimeConverter
import u9.f_2
import u9.u_2

public class AudioCacheEntityDaoImpl(
  private val __db: u_2,
) : AudioCacheDao {
  private val __converters: TimeConverter = TimeConverter()

  private val __insertionAdapterOfAudioCacheEntity: f_2<AudioCacheEntity> =
      object : f_2<AudioCacheEntity>() {
    protected override fun b(): String =
        "INSERT OR REPLACE INTO `AudioCacheEntity` (`uid`,`elapsedTime`,`url`,`isCompleted`,`createdDate`) VALUES (?,?,?,?,?)"

    public override fun a(statement: d_2, entity: AudioCacheEntity) {
      // Bind indexes start at 1 and follow the column order in the statement.
      statement.N(1, entity.uid)
      statement.n(2, entity.elapsedTime.toLong())
      statement.N(3, entity.url)
      // SQLite has no boolean type, so true is stored as 1 and false as 0.
      val _tmp: Int = if (entity.isCompleted) 1 else 0
      statement.n(4, _tmp.toLong())
      val _tmp_1: Long? = __converters.toTimestamp(entity.createdDate)
      // A null timestamp binds NULL, which the NOT NULL createdDate column rejects.
      if (_tmp_1 == null) {
        statement.p(5)
      } else {
        statement.n(5, _tmp_1)
      }
    }
  }

  public override suspend fun insert(audioCacheEntity: AudioCacheEntity): Unit =
      z9.a_2.d(__db, false, true) {
    __insertionAdapterOfAudioCacheEntity.c(it, audioCacheEntity)
  }

  public override suspend fun getById(uid: String): AudioCacheEntity? {
    // uid is the primary key, so at most one row can match.
    val _sql: String = "SELECT * FROM AudioCacheEntity WHERE uid = ? LIMIT 1"
    return z9.a_2.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.F1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.N(_argIndex, uid)
        val _columnIndexOfUid: Int = z9.i_2.c(_stmt, "uid")
        val _columnIndexOfElapsedTime: Int = z9.i_2.c(_stmt, "elapsedTime")
        val _columnIndexOfUrl: Int = z9.i_2.c(_stmt, "url")
        val _columnIndexOfIsCompleted: Int = z9.i_2.c(_stmt, "isCompleted")
        val _columnIndexOfCreatedDate: Int = z9.i_2.c(_stmt, "createdDate")
        val _result: AudioCacheEntity?
        if (_stmt.z1()) {
          val _tmpUid: String
          _tmpUid = _stmt.n1(_columnIndexOfUid)
          val _tmpElapsedTime: Int
          // The stored long is narrowed to Int; values outside the Int range wrap.
          _tmpElapsedTime = _stmt.getLong(_columnIndexOfElapsedTime).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.n1(_columnIndexOfUrl)
          val _tmpIsCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp != 0
          val _tmpCreatedDate: uh0.t_2
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedDate)
          }
          val _tmp_2: uh0.t_2? = __converters.fromTimestamp(_tmp_1)
          // A NULL or unconvertible date throws rather than yielding an entity without a date.
          if (_tmp_2 == null) {
            throw IllegalStateException("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpCreatedDate = _tmp_2
          }
          _result = AudioCacheEntity(_tmpUid,_tmpElapsedTime,_tmpUrl,_tmpIsCompleted,_tmpCreatedDate)
        } else {
          // No matching uid returns null, not an exception.
          _result = null
        }
        _result
      } finally {
        // Closed even when reading a column throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<Any> = emptyList()
  }
}
