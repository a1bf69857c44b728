/*
 * Implements the bookmark cache DAO over a Room database and its single BookmarkCacheEntity table.
 * Every public method is a suspend call that hands performSuspending a lambda; writes run as
 * read-write transactions and reads run read-only without one. Each lambda forwards to a companion
 * helper that prepares a statement, binds arguments, steps it and closes it in finally.
 * createdDate crosses the boundary as a Long through one TimeConverter, which both the insert
 * adapter and the row readers use.
 */
package jalvero.tordeno.foundation.bookmark.data.cache

import app.timezone.TimeConverter
import bookmarks.cache.BookmarkCacheDao
import bookmarks.cache.BookmarkCacheEntity
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import org.threeten.bp.ZonedDateTime

class BookmarkCacheDao_Impl(
  private val database: RoomDatabase,
) : BookmarkCacheDao {
  /**
   * Writes one entity per call, using the INSERT statement and bind order set up in init.
   */
  private val insertionAdapter: EntityInsertAdapter<BookmarkCacheEntity>

  /**
   * Shared by insert binding and by both row readers, so stored and read timestamps use the same
   * conversion.
   */
  private val dateConverter: TimeConverter = TimeConverter()

  init {
    this.insertionAdapter = object : EntityInsertAdapter<BookmarkCacheEntity>() {
      // uid is the table's primary key, so inserting an existing uid replaces that row instead of
      // failing.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `BookmarkCacheEntity` (`uid`,`selflink`,`createdDate`) VALUES (?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: BookmarkCacheEntity) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.selflink)
        // A null result from the converter is bound as SQL NULL rather than as a number.
        val _tmp: Long? = this@BookmarkCacheDao_Impl.dateConverter.dateToTimestamp(entity.createdDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
      }
    }
  }

  /**
   * The second and third arguments mean not read-only and run in a transaction; the read methods
   * below invert both.
   */
  public override suspend fun insert(item: BookmarkCacheEntity): kotlin.Unit = performSuspending(
      database,
      false,
      true,
      { _connection -> insertEntity(this@BookmarkCacheDao_Impl, item, _connection) },
  )

  public override suspend fun delete(uid: String): kotlin.Unit = performSuspending(
      database,
      false,
      true,
      { _connection -> deleteByUid("DELETE FROM BookmarkCacheEntity WHERE uid = ?", uid, _connection) },
  )

  /**
   * Returns newest first, at most limit rows; a limit of 0 returns an empty list.
   */
  public override suspend fun getLatest(limit: kotlin.Int): List<BookmarkCacheEntity> = performSuspending(
      database,
      true,
      false,
      { _connection -> queryLatest("SELECT * FROM BookmarkCacheEntity ORDER BY createdDate DESC LIMIT ?", limit, this@BookmarkCacheDao_Impl, _connection) },
  )

  /**
   * Returns rows strictly earlier than beforeDate, newest first. For paging, passing the
   * createdDate of the last row of one page returns the next older rows.
   */
  public override suspend fun getBefore(beforeDate: ZonedDateTime, pageSize: kotlin.Int): List<BookmarkCacheEntity> = performSuspending(
      database,
      true,
      false,
      { _connection -> queryBeforeDate("SELECT * FROM BookmarkCacheEntity WHERE createdDate < ? ORDER BY createdDate DESC LIMIT ?", this@BookmarkCacheDao_Impl, beforeDate, pageSize, _connection) },
  )

  public override suspend fun deleteAll(): kotlin.Unit = performSuspending(
      database,
      false,
      true,
      { _connection -> executeStatement("DELETE FROM BookmarkCacheEntity", _connection) },
  )

  /**
   * Returns true when a row with this uid is stored.
   */
  public override suspend fun exists(uid: String): kotlin.Boolean = performSuspending(
      database,
      true,
      false,
      { _connection -> existsByUid("SELECT EXISTS(SELECT 1 FROM BookmarkCacheEntity WHERE uid = ?)", uid, _connection) },
  )

  public companion object {
    private fun executeStatement(
      query: String,
      connection: SQLiteConnection,
    ) {
      val statement = connection.prepare(query)
      try {
        // A single step runs the statement; no rows are read back.
        statement.step()
      } finally {
        statement.close()
      }
    }

    private fun deleteByUid(
      query: String,
      uid: String,
      connection: SQLiteConnection,
    ) {
      val statement = connection.prepare(query)
      try {
        var argIndex: Int = 1
        statement.bindText(argIndex, uid)
        statement.step()
      } finally {
        statement.close()
      }
    }

    private fun existsByUid(
      query: String,
      uid: String,
      connection: SQLiteConnection,
    ): kotlin.Boolean {
      val statement = connection.prepare(query)
      try {
        var argIndex: Int = 1
        statement.bindText(argIndex, uid)
        val _result: Boolean
        // SELECT EXISTS yields one row holding 0 or 1; the false branch covers a step that returns
        // no row.
        if (statement.step()) {
          val _tmp: Int
          _tmp = statement.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        return _result
      } finally {
        statement.close()
      }
    }

    private fun queryBeforeDate(
      query: String,
      _dao: BookmarkCacheDao_Impl,
      beforeDate: ZonedDateTime,
      pageSize: kotlin.Int,
      connection: SQLiteConnection,
    ): List<BookmarkCacheEntity> {
      val statement = connection.prepare(query)
      try {
        val _argIndex: Int = 1
        // beforeDate goes through the same converter as the stored dates, so the comparison uses
        // the same units.
        val _tmp: Long? = _dao.dateConverter.dateToTimestamp(beforeDate)
        if (_tmp == null) {
          statement.bindNull(_argIndex)
        } else {
          statement.bindLong(_argIndex, _tmp)
        }
        var _argIndex_1: Int = 2
        statement.bindLong(_argIndex_1, pageSize.toLong())
        // Column positions are looked up once by name before the loop; a missing column throws.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(statement, "uid")
        val _columnIndexOfSelflink: Int = getColumnIndexOrThrow(statement, "selflink")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(statement, "createdDate")
        val _result: MutableList<BookmarkCacheEntity> = mutableListOf<BookmarkCacheEntity>()
        // Each step yields one row, already ordered by the query.
        while (statement.step()) {
          val _item: BookmarkCacheEntity
          val _tmpUid: String
          _tmpUid = statement.getText(_columnIndexOfUid)
          val _tmpSelflink: String
          _tmpSelflink = statement.getText(_columnIndexOfSelflink)
          val _tmpCreatedDate: ZonedDateTime
          val _tmp_1: Long?
          if (statement.isNull(_columnIndexOfCreatedDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getLong(_columnIndexOfCreatedDate)
          }
          val _tmp_2: ZonedDateTime? = _dao.dateConverter.timestampToDate(_tmp_1)
          // If the converter gives no date, the whole call fails with an IllegalStateException and
          // no partial list is returned.
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpCreatedDate = _tmp_2
          }
          _item = BookmarkCacheEntity(
              uid = _tmpUid,
              selflink = _tmpSelflink,
              createdDate = _tmpCreatedDate,
          )
          _result.add(_item)
        }
        return _result
      } finally {
        statement.close()
      }
    }

    private fun queryLatest(
      query: String,
      limit: kotlin.Int,
      _dao: BookmarkCacheDao_Impl,
      connection: SQLiteConnection,
    ): List<BookmarkCacheEntity> {
      val statement = connection.prepare(query)
      try {
        var _argIndex: Int = 1
        // The limit is the only bound argument, at index 1.
        statement.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(statement, "uid")
        val _columnIndexOfSelflink: Int = getColumnIndexOrThrow(statement, "selflink")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(statement, "createdDate")
        val _result: MutableList<BookmarkCacheEntity> = mutableListOf<BookmarkCacheEntity>()
        while (statement.step()) {
          val _item: BookmarkCacheEntity
          val _tmpUid: String
          _tmpUid = statement.getText(_columnIndexOfUid)
          val _tmpSelflink: String
          _tmpSelflink = statement.getText(_columnIndexOfSelflink)
          val _tmpCreatedDate: ZonedDateTime
          val _tmp: Long?
          if (statement.isNull(_columnIndexOfCreatedDate)) {
            _tmp = null
          } else {
            _tmp = statement.getLong(_columnIndexOfCreatedDate)
          }
          // Same null handling as in queryBeforeDate: a null date aborts the read.
          val _tmp_1: ZonedDateTime? = _dao.dateConverter.timestampToDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpCreatedDate = _tmp_1
          }
          _item = BookmarkCacheEntity(
              uid = _tmpUid,
              selflink = _tmpSelflink,
              createdDate = _tmpCreatedDate,
          )
          _result.add(_item)
        }
        return _result
      } finally {
        statement.close()
      }
    }

    // No extra type converters are required; the database lists this result under
    // BookmarkCacheDao.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun insertEntity(_dao: BookmarkCacheDao_Impl, item: BookmarkCacheEntity, _connection: SQLiteConnection) {
      // Runs on the connection handed in by the insert transaction.
      _dao.insertionAdapter.insert(_connection, item)
    }
  }
}
