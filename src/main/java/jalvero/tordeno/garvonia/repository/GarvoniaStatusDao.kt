/*
 * Reads and writes StatusEntity rows in the GarvoniaStatusEntity table, converting each
 * ZonedDateTime to a nullable Long with TimeConverter and storing isSeen as 1 or 0. Every query
 * method prepares a statement on the connection that performSuspending hands in, binds its
 * arguments, steps it and closes it in a finally block. That way the statement is released even
 * when binding or reading throws. Inserts go through one shared EntityInsertAdapter rather than a
 * statement built by hand.
 */
package jalvero.tordeno.garvonia.repository

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.timezone.TimeConverter
import kotlin.reflect.KClass
import org.threeten.bp.ZonedDateTime
import status.StatusDao
import app.status.StatusEntity

/**
 * Room-style DAO over GarvoniaStatusEntity. Writes run in a transaction, and findByUid runs
 * read-only without one.
 */
class GarvoniaStatusDao(database: RoomDatabase) : StatusDao() {

    private val converter: TimeConverter = TimeConverter()
    private val db: RoomDatabase = database
    /**
     * INSERT OR REPLACE means that inserting an entity whose uid already exists overwrites that
     * row instead of failing, because uid is the table's primary key.
     */
    private val insertAdapter: EntityInsertAdapter<StatusEntity> =
        object : EntityInsertAdapter<StatusEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `GarvoniaStatusEntity` (`uid`,`publishedDate`,`isSeen`) VALUES (?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: StatusEntity) {
                statement.bindText(1, entity.uid)
                // A null converter result is bound as SQL NULL rather than skipped, which keeps
                // parameters 1 to 3 aligned with the column list.
                val publishedDate: Long? = converter.fromZonedDateTime(entity.publishedDate)
                if (publishedDate == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, publishedDate)
                }
                statement.bindLong(3, if (entity.isSeen) 1L else 0L)
            }
        }

    override suspend fun deleteBefore(date: ZonedDateTime) {
        // The comparison is inclusive: a row whose stored value equals the converted date is
        // deleted too.
        val sql = "DELETE FROM GarvoniaStatusEntity WHERE publishedDate <= ?"
        performSuspending<Unit>(db, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                val timestamp: Long? = converter.fromZonedDateTime(date)
                if (timestamp == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, timestamp)
                }
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun findByUid(uid: String): StatusEntity? {
        val sql = "SELECT * FROM GarvoniaStatusEntity WHERE uid = ?"
        return performSuspending(db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, uid)
                // Indexes are resolved before stepping, so a missing column throws instead of
                // reading the wrong slot.
                val uidIndex = getColumnIndexOrThrow(statement, "uid")
                val publishedDateIndex = getColumnIndexOrThrow(statement, "publishedDate")
                val isSeenIndex = getColumnIndexOrThrow(statement, "isSeen")
                // Only the first row is read, and since uid is the primary key there is at most
                // one; no match returns null.
                if (statement.step()) {
                    val rowUid = statement.getText(uidIndex)
                    val timestamp: Long? =
                        if (statement.isNull(publishedDateIndex)) null else statement.getLong(publishedDateIndex)
                    // A stored NULL publishedDate, or one the converter cannot map, throws
                    // IllegalStateException instead of yielding an entity.
                    val publishedDate = converter.toZonedDateTime(timestamp)
                        ?: error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
                    // Any nonzero value counts as seen, so a stored 2 reads as true.
                    val isSeen = statement.getLong(isSeenIndex).toInt() != 0
                    StatusEntity(rowUid, publishedDate, isSeen)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
    }

    override suspend fun insert(entity: StatusEntity) {
        performSuspending<Unit>(db, false, true) { connection ->
            insertAdapter.insert(connection, entity)
        }
    }

    override suspend fun setSeen(uid: String, isSeen: Boolean) {
        // An unknown uid updates no rows and raises no error.
        val sql = "UPDATE GarvoniaStatusEntity SET isSeen=? WHERE uid=?"
        performSuspending<Unit>(db, false, true) { connection ->
            val statement = connection.prepare(sql)
            val seenValue = if (isSeen) 1L else 0L
            try {
                statement.bindLong(1, seenValue)
                statement.bindText(2, uid)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    companion object {
        /**
         * An empty list: the DAO converts dates itself through its own TimeConverter, so the
         * database registers no converters for it.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
