/*
 * Implements the feed message DAO on Room by running each query as a blocking call on a connection
 * from performBlocking. Reads pass read-only, no-transaction flags, while insert and delete pass
 * writable, in-transaction flags. Entities go into one table through a single insert adapter and
 * are rebuilt column by column on read. TimeConverter turns createdDate to and from a Long, and
 * alreadyDisplayed is stored as 1 or 0.
 */
package jalvero.tordeno.feed.message.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import feed.message.FeedMessageEntity
import kotlin.reflect.KClass
import org.threeten.bp.ZonedDateTime
import app.timezone.TimeConverter

@Suppress("ClassName")
public class FeedMessageDao_Impl public constructor(
    __db: RoomDatabase,
) : FeedMessageDao() {
    private val __db: RoomDatabase

    /**
     * The same converter serves binding on insert and decoding in getLatestMessage, so both
     * directions stay consistent.
     */
    private val dateConverter: TimeConverter = TimeConverter()

    private val __insertAdapterOfFeedMessageEntity: EntityInsertAdapter<FeedMessageEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfFeedMessageEntity = object : EntityInsertAdapter<FeedMessageEntity>() {
            // OR REPLACE means inserting an entity whose messageId already exists overwrites that
            // whole row, including its alreadyDisplayed flag.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `FeedMessageEntity` (`messageId`,`json`,`published`,`createdDate`,`alreadyDisplayed`) VALUES (?,?,?,?,?)"

            // Bind indexes are 1-based and follow the column order of the INSERT statement above.
            protected override fun bind(statement: SQLiteStatement, entity: FeedMessageEntity) {
                statement.bindText(1, entity.messageId)
                statement.bindText(2, entity.json)
                statement.bindText(3, entity.published)
                val _tmp: Long? = dateConverter.fromZonedDateTime(entity.createdDate)
                // A null conversion result is bound as SQL NULL instead of a number.
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp)
                }
                // Booleans are stored as 1 or 0; countAllreadyDisplayed binds its flag the same
                // way so the comparison matches.
                val _tmp_1: Int = if (entity.alreadyDisplayed) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
            }
        }
    }

    public override fun getLatestMessage(): FeedMessageEntity? {
        // Runs read-only and outside a transaction.
        return performBlocking<FeedMessageEntity?>(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM feedMessageEntity order by createdDate desc limit 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are located by name because the query uses SELECT *; a missing column
                // throws before any row is read.
                val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
                val _cursorIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
                val _cursorIndexOfPublished: Int = getColumnIndexOrThrow(_stmt, "published")
                val _cursorIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "createdDate")
                val _cursorIndexOfAlreadyDisplayed: Int = getColumnIndexOrThrow(_stmt, "alreadyDisplayed")
                val _result: FeedMessageEntity?
                if (_stmt.step()) {
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId)
                    val _tmpJson: String
                    _tmpJson = _stmt.getText(_cursorIndexOfJson)
                    val _tmpPublished: String
                    _tmpPublished = _stmt.getText(_cursorIndexOfPublished)
                    val _tmp: Long?
                    if (_stmt.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_cursorIndexOfCreatedDate)
                    }
                    val _tmpCreatedDate: ZonedDateTime
                    // A null createdDate, or a converter result of null, fails with
                    // IllegalStateException instead of building an entity.
                    _tmpCreatedDate = dateConverter.toZonedDateTime(_tmp) ?: error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
                    val _tmpAlreadyDisplayed: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfAlreadyDisplayed).toInt()
                    // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
                    _tmpAlreadyDisplayed = _tmp_1 != 0
                    _result = FeedMessageEntity(_tmpMessageId,_tmpJson,_tmpPublished,_tmpCreatedDate,_tmpAlreadyDisplayed)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when mapping throws.
                _stmt.close()
            }
        }
    }

    public override fun insertMessage(item: FeedMessageEntity) {
        // Writes run on a writable connection inside a transaction.
        performBlocking<Unit>(__db, false, true) { _connection ->
            __insertAdapterOfFeedMessageEntity.insert(_connection, item)
        }
    }

    public override fun deleteAllExcept(idMessageToKeep: String) {
        performBlocking<Unit>(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM feedMessageEntity where messageId!=?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The bound id is the one row kept; e.g. with rows a, b, c and id b, rows a and c
                // are removed, and if no row has the id the table ends up empty.
                _stmt.bindText(_argIndex, idMessageToKeep)
                // A single step executes the DELETE; it returns no rows to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The default value for alreadyDisplayed comes from the abstract declaration; because
     * messageId is the primary key, the count is 0 or 1.
     */
    public override fun countAllreadyDisplayed(id: String, alreadyDisplayed: Boolean): Int {
        return performBlocking<Int>(__db, true, false) { _connection ->
            val _sql: String = "SELECT COUNT (*) FROM feedMessageEntity where messageId=? AND alreadyDisplayed=?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                _argIndex = 2
                val _tmp: Int = if (alreadyDisplayed) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                val _result: Int
                if (_stmt.step()) {
                    // COUNT always yields one row, so the 0 fallback below only covers a step that
                    // returns no row.
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Supplies FeedMessageDb_Impl with the DAO's list of required type converter classes,
         * which is empty.
         */
        public fun getEmptyList(): List<KClass<*>> = emptyList()
    }
}
