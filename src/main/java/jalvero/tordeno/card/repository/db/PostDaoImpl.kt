/*
 * Implements PostDao over a Room database holding one PostEntity table keyed by id. Writes go
 * through performBlocking inside a transaction. Single-row reads either block once (getById) or
 * return a Flow that Room re-queries whenever the postEntity table is invalidated (findById).
 * createdDate is stored as the Long produced by one TimeConverter instance, which the insert
 * binding, both reads and deleteBefore all share.
 */
package jalvero.tordeno.card.repository.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.ZonedDateTime
import postdata.PostEntity
import app.timezone.TimeConverter

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class PostDaoImpl(
  __db: RoomDatabase,
) : PostDao() {
  private val __db: RoomDatabase

  private val timeConverter: TimeConverter

  /**
   * Built in init after timeConverter is assigned, because its bind method uses that converter.
   */
  private val __insertAdapterOfPostEntity: EntityInsertAdapter<PostEntity>

  init {
    this.__db = __db
    timeConverter = TimeConverter()
    __insertAdapterOfPostEntity = object : EntityInsertAdapter<PostEntity>() {
      // OR REPLACE means inserting an id that already exists overwrites that row instead of
      // failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `PostEntity` (`id`,`kind`,`json`,`createdDate`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PostEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.kind)
        statement.bindText(3, entity.json)
        val _tmp: ZonedDateTime = entity.createdDate
        val _tmpTime: Long? = timeConverter.toTimestamp(_tmp)
        // A null timestamp binds NULL, which the NOT NULL createdDate column created in
        // PostItemDb_Impl rejects, so the insert then fails.
        if (_tmpTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpTime)
        }
      }
    }
  }

  /**
   * Runs with read-only false inside a transaction, on a connection Room supplies, and blocks the
   * caller until done.
   */
  public override fun insert(entity: PostEntity): Unit = performBlocking(__db, false, true) { __connection ->
    __insertAdapterOfPostEntity.insert(__connection, entity)
  }

  public override fun findById(id: String): Flow<PostEntity?> {
    val _sql: String = "SELECT * FROM postEntity WHERE postEntity.id = ?"
    // The Flow runs this block in a transaction and runs it again each time the invalidation
    // tracker reports a change to postEntity; it emits null while no row has the id.
    return createFlow(__db, true, arrayOf("postEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _result: PostEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpKind: String
          _tmpKind = _stmt.getText(_columnIndexOfKind)
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpCreatedDate: ZonedDateTime
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedDate)
          }
          val _tmpTime: ZonedDateTime? = timeConverter.fromTimestamp(_tmp)
          // A NULL column, or a value the converter maps to null, throws IllegalStateException
          // instead of producing an entity.
          if (_tmpTime == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpCreatedDate = _tmpTime
          }
          _result = PostEntity(_tmpId, _tmpKind, _tmpJson, _tmpCreatedDate)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getById(id: String): PostEntity? {
    val _sql: String = "SELECT * FROM postEntity WHERE postEntity.id = ?"
    // Read-only and outside a transaction, returning a single snapshot rather than updates.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
        val _result: PostEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpKind: String
          _tmpKind = _stmt.getText(_columnIndexOfKind)
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpCreatedDate: ZonedDateTime
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCreatedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedDate)
          }
          val _tmpTime: ZonedDateTime? = timeConverter.fromTimestamp(_tmp)
          if (_tmpTime == null) {
            error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
          } else {
            _tmpCreatedDate = _tmpTime
          }
          _result = PostEntity(_tmpId, _tmpKind, _tmpJson, _tmpCreatedDate)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteBefore(thresholdDate: ZonedDateTime): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM postEntity WHERE createdDate <= ?")
    try {
      var _argIndex: Int = 1
      val _tmp: Long? = timeConverter.toTimestamp(thresholdDate)
      if (_tmp == null) {
        // A comparison with NULL is never true in SQL, so a null timestamp deletes nothing.
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp)
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because the converter is created directly in init rather than supplied through Room.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
