/*
 * Reads and writes two tables, GameAdEntity and GameIdentifierEntity, each holding a text id and a
 * creation time stored as a long timestamp. Two insert adapters, built once in init, bind rows
 * through a shared TimeConverter. The two getters run a single-row SELECT and rebuild the entity
 * through the same converter in reverse. Every call runs through performSuspending on the database
 * passed in: reads as read-only work, inserts inside a transaction. The tables differ only in
 * conflict handling: a repeated ad id replaces the stored row, while a repeated identifier id
 * keeps the first one.
 */
package jalvero.tordeno.game.data.db

import app.timezone.TimeConverter
import app.game.TelriZaEntity as GameAdEntity
import app.game.GameIdentifierEntity
import org.threeten.bp.ZonedDateTime
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(
  "CAST_NEVER_SUCCEEDS",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "REDUNDANT_PROJECTION",
  "RemoveRedundantQualifierName",
  "UNUSED_ANONYMOUS_PARAMETER",
)
class TelriZaDaoImpl(
  __db: RoomDatabase,
) : TelriZaDao() {
  private val __db: RoomDatabase

  /**
   * One converter instance serves both adapters and both getters, so times are written and read
   * back with the same conversion.
   */
  private val dateConverter: TimeConverter = TimeConverter()

  private val __insertAdapterOfTelriZaEntity: EntityInsertAdapter<GameAdEntity>

  private val __insertAdapterOfGameIdentifierEntity: EntityInsertAdapter<GameIdentifierEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfTelriZaEntity = object : EntityInsertAdapter<GameAdEntity>() {
      // OR REPLACE deletes any existing row with the same id before writing the new one, so
      // calling insertAd twice for one id leaves the later createdDate.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `GameAdEntity` (`id`,`createdDate`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, entity: GameAdEntity) {
        statement.bindText(1, entity.id)
        val _tmp: Long? = dateConverter.dateToTimestamp(entity.createdDate)
        // The converter result is nullable, so a null is bound as SQL NULL instead of calling
        // bindLong.
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
      }
    }
    this.__insertAdapterOfGameIdentifierEntity = object : EntityInsertAdapter<GameIdentifierEntity>() {
      // OR IGNORE leaves an existing row untouched, so only the first createdDate saved for an
      // identifier id is kept.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `GameIdentifierEntity` (`id`,`createdDate`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, entity: GameIdentifierEntity) {
        statement.bindText(1, entity.id)
        val _tmp: Long? = dateConverter.dateToTimestamp(entity.createdDate)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
      }
    }
  }

  /**
   * The true, false arguments mark this as read-only work outside a transaction. The statement is
   * closed in finally even when a column lookup or the null check throws.
   */
  override suspend fun getAdById(id: String): GameAdEntity? = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
    val _sql: String = "SELECT * FROM GameAdEntity WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // getColumnIndexOrThrow throws at once if the result lacks the column, before any row is
      // read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
      val _result: GameAdEntity?
      if (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpCreatedDate: ZonedDateTime
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfCreatedDate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfCreatedDate)
        }
        val _tmp_1: ZonedDateTime? = dateConverter.timestampToDate(_tmp)
        // If timestampToDate yields null, the read throws IllegalStateException instead of
        // returning an entity with no date.
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
        } else {
          _tmpCreatedDate = _tmp_1
        }
        _result = GameAdEntity(_tmpId, _tmpCreatedDate)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Follows the same steps as getAdById, reading GameIdentifierEntity instead.
   */
  override suspend fun getIdentifierById(id: String): GameIdentifierEntity? = performSuspending(__db, true, false) { _connection: SQLiteConnection ->
    val _sql: String = "SELECT * FROM GameIdentifierEntity WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
      val _result: GameIdentifierEntity?
      if (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpCreatedDate: ZonedDateTime
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfCreatedDate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfCreatedDate)
        }
        val _tmp_1: ZonedDateTime? = dateConverter.timestampToDate(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
        } else {
          _tmpCreatedDate = _tmp_1
        }
        _result = GameIdentifierEntity(_tmpId, _tmpCreatedDate)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The false, true arguments run the insert as write work inside its own transaction, so it
   * commits or rolls back as one unit.
   */
  override suspend fun insertAd(ad: GameAdEntity): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfTelriZaEntity.insert(_connection, ad)
  }

  override suspend fun insertIdentifier(identifier: GameIdentifierEntity): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfGameIdentifierEntity.insert(_connection, identifier)
  }

  public companion object {
    // Type converters this DAO needs supplied from outside; none here
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
