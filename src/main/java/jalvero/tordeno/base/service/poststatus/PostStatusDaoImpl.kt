/*
 * Reads and writes the PostStatusEntity table, which holds a uid per post, fetch and publish
 * dates, and seen and new flags. Each public method passes a companion helper to Room's
 * performBlocking, which supplies a connection and runs the helper either as a read-only query or
 * inside a write transaction. Dates are stored as Long values through one shared TimeConverter,
 * which the insert adapter uses when binding and the helpers use when binding or reading. The
 * companion helpers take the DAO instance as an argument so they can reach that converter and the
 * adapter.
 */
package jalvero.tordeno.base.service.poststatus

import app.timezone.TimeConverter
import org.threeten.bp.ZonedDateTime
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import app.feed2.PostStatusEntity
import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class PostStatusDaoImpl(
    private val database: RoomDatabase
) : PostStatusDao() {
    /**
     * Shared by insertAdapter and the companion helpers; when toTimestamp returns null, the value
     * is bound as SQL NULL.
     */
    private val timestampConverter = TimeConverter()

    override fun countNew(): Int {
        val database = database
        val IS_TRUE = true
        val IS_EXCLUSIVE = false
        // performBlocking takes these as its read-only and in-transaction flags, so the count runs
        // as a read outside a transaction.
        return performBlocking(database, IS_TRUE, IS_EXCLUSIVE) { connection ->
            executeCount("SELECT COUNT (*) FROM PostStatusEntity WHERE PostStatusEntity.isNew = 1",
                connection)
        }
    }

    /**
     * Deletes rows whose publishedDate is at or before the threshold, inclusive. If the threshold
     * converts to null, NULL is bound, and publishedDate <= NULL matches no row, so nothing is
     * deleted.
     */
    override fun deletePublishedBefore(publishedDateTimeThreshold: ZonedDateTime) {
        val database = database
        val IS_TRUE = false
        val IS_EXCLUSIVE = true
        // Writes use the opposite flags: not read-only, and wrapped in a transaction so the
        // statement commits as a unit.
        performBlocking(database, IS_TRUE, IS_EXCLUSIVE) { connection ->
            executeDeleteBefore("DELETE FROM PostStatusEntity WHERE publishedDate <= ?", this,
                publishedDateTimeThreshold, connection)
        }
    }

    /**
     * Returns null when no row has this uid; uid is the primary key, so at most one row can match.
     */
    override fun findByUid(uid: String): PostStatusEntity? {
        val database = database
        val IS_TRUE = true
        val IS_EXCLUSIVE = false
        return performBlocking(database, IS_TRUE, IS_EXCLUSIVE) { connection ->
            queryByUid("SELECT * FROM PostStatusEntity WHERE uid = ?", uid, this, connection)
        }
    }

    /**
     * Clears isNew on every row, after which countNew returns 0 until rows with isNew set are
     * inserted.
     */
    override fun markAllRead() {
        val database = database
        val IS_TRUE = false
        val IS_EXCLUSIVE = true
        performBlocking(database, IS_TRUE, IS_EXCLUSIVE) { connection ->
            executeUpdate("UPDATE PostStatusEntity SET isNew = 0", connection)
        }
    }

    /**
     * The insert uses INSERT OR IGNORE, so an entity whose uid already exists is skipped without
     * error and the stored flags are not overwritten.
     */
    override fun insert(entity: PostStatusEntity): Long {
        val database = database
        val IS_TRUE = false
        val IS_EXCLUSIVE = true
        return performBlocking(database, IS_TRUE, IS_EXCLUSIVE) { connection ->
            executeInsert(this, entity, connection)
        }
    }

    /**
     * Placeholders 1 to 5 follow the column order written in the query, so changing a column means
     * updating the query and bindEntity together.
     */
    private val insertAdapter = object : EntityInsertAdapter<PostStatusEntity>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `PostStatusEntity` (`uid`,`initialFetchDate`,`publishedDate`,`isSeen`,`isNew`) VALUES (?,?,?,?,?)"

        override fun bind(
            statement: SQLiteStatement,
            entity: PostStatusEntity
        ) {
            bindEntity(statement, entity)
        }

        private inline fun bindEntity(statement: SQLiteStatement, entity: PostStatusEntity) {
            statement.bindText(1, entity.uid)
            val _tmpTimestamp: Long? =
                timestampConverter.toTimestamp(entity.initialFetchDate)
            if (_tmpTimestamp == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpTimestamp)
            }
            val _tmpTimestamp_1: Long? =
                timestampConverter.toTimestamp(entity.publishedDate)
            if (_tmpTimestamp_1 == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpTimestamp_1)
            }
            // Booleans are stored as 1 or 0; for example, isSeen = true binds 1.
            val _tmp: Int = if (entity.isSeen) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            val _tmp_1: Int = if (entity.isNew) 1 else 0
            statement.bindLong(5, _tmp_1.toLong())
        }
    }

    companion object {
        /**
         * Empty because the converter is constructed directly in this class, so the database is
         * not asked to supply a converter instance for this DAO.
         */
        fun getRequiredConverters(): List<KClass<out Any>> = emptyList()

        private fun executeDeleteBefore(sql: String, dao: PostStatusDaoImpl, publishedDateTimeThreshold: ZonedDateTime, connection: SQLiteConnection) {
            val statement: SQLiteStatement = connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                val _tmpTimestamp: Long? =
                    dao.timestampConverter.toTimestamp(publishedDateTimeThreshold)
                if (_tmpTimestamp == null) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindLong(_argIndex, _tmpTimestamp)
                }
                statement.step()
            } finally {
                statement.close()
            }
        }

        private fun executeCount(sql: String, connection: SQLiteConnection): Int {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                val _result: Int
                // COUNT(*) always yields one row, so the 0 branch only guards against an empty
                // result; a count above Int.MAX_VALUE would be cut short by toInt.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        private fun executeInsert(dao: PostStatusDaoImpl, entity: PostStatusEntity, connection: SQLiteConnection): Long =
            dao.insertAdapter.insertAndReturnId(connection, entity)

        private fun queryByUid(sql: String, uid: String, dao: PostStatusDaoImpl, connection: SQLiteConnection): PostStatusEntity? {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uid)
                // Column positions are looked up by name before stepping; getColumnIndexOrThrow
                // throws if a column is missing.
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _cursorIndexOfInitialFetchDate: Int = getColumnIndexOrThrow(_stmt, "initialFetchDate")
                val _cursorIndexOfPublishedDate: Int = getColumnIndexOrThrow(_stmt, "publishedDate")
                val _cursorIndexOfIsSeen: Int = getColumnIndexOrThrow(_stmt, "isSeen")
                val _cursorIndexOfIsNew: Int = getColumnIndexOrThrow(_stmt, "isNew")
                val _result: PostStatusEntity?
                if (_stmt.step()) {
                    val _tmpUid: String
                    _tmpUid = _stmt.getText(_cursorIndexOfUid)
                    val _tmpInitialFetchDate: ZonedDateTime
                    val _tmp: Long?
                    if (_stmt.isNull(_cursorIndexOfInitialFetchDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_cursorIndexOfInitialFetchDate)
                    }
                    val _tmp_1: ZonedDateTime? = dao.timestampConverter.fromTimestamp(_tmp)
                    if (_tmp_1 == null) {
                        // A stored date that converts to null throws IllegalStateException,
                        // because the entity requires non-null dates.
                        error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
                    } else {
                        _tmpInitialFetchDate = _tmp_1
                    }
                    val _tmpPublishedDate: ZonedDateTime
                    val _tmp_2: Long?
                    if (_stmt.isNull(_cursorIndexOfPublishedDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_cursorIndexOfPublishedDate)
                    }
                    val _tmp_3: ZonedDateTime? = dao.timestampConverter.fromTimestamp(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
                    } else {
                        _tmpPublishedDate = _tmp_3
                    }
                    val _tmpIsSeen: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_cursorIndexOfIsSeen).toInt()
                    // Any non-zero value reads as true; for example, 2 gives true and 0 gives
                    // false.
                    _tmpIsSeen = _tmp_4 != 0
                    val _tmpIsNew: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_cursorIndexOfIsNew).toInt()
                    _tmpIsNew = _tmp_5 != 0
                    _result = PostStatusEntity(
                        uid = _tmpUid,
                        initialFetchDate = _tmpInitialFetchDate,
                        publishedDate = _tmpPublishedDate,
                        isSeen = _tmpIsSeen,
                        isNew = _tmpIsNew
                    )
                } else {
                    _result = null
                }
                return _result
            } finally {
                // Closing in finally releases the statement even when a conversion above throws.
                _stmt.close()
            }
        }

        private fun executeUpdate(sql: String, connection: SQLiteConnection) {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // A single step runs the UPDATE to completion; it returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
