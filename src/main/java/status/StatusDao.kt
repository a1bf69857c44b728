/*
 * Room implements the abstract queries; the GarvoniaDao methods forward to them, so callers of
 * that interface reach the GarvoniaStatusEntity table.
 */
package status

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.status.GarvoniaDao
import app.status.StatusEntity
import org.threeten.bp.ZonedDateTime

@Dao
abstract class StatusDao : GarvoniaDao {
    /**
     * REPLACE overwrites a row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override suspend fun insert(entity: StatusEntity)

    /**
     * Null when no row has the uid.
     */
    @Query("SELECT * FROM GarvoniaStatusEntity WHERE uid = ?")
    abstract suspend fun findByUid(uid: String): StatusEntity?

    @Query("UPDATE GarvoniaStatusEntity SET isSeen=:isSeen WHERE uid=:uid")
    abstract suspend fun setSeen(uid: String, isSeen: Boolean)

    /**
     * Rows published exactly at date are deleted too, since the test is <=.
     */
    @Query("DELETE FROM GarvoniaStatusEntity WHERE publishedDate <= ?")
    abstract suspend fun deleteBefore(date: ZonedDateTime)

    override suspend fun getByUid(uid: String): StatusEntity? = findByUid(uid)

    override suspend fun updateSeen(uid: String, isSeen: Boolean) = setSeen(uid, isSeen)

    override suspend fun deleteOlderThan(date: ZonedDateTime) = deleteBefore(date)
}
