/*
 * Room access for per-post status rows: abstract queries count, look up, flag and delete rows, and
 * the concrete methods below only forward to them under other names, adding no logic.
 */
package jalvero.tordeno.base.service.poststatus

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.feed2.PostStatusEntity
import org.threeten.bp.ZonedDateTime

@Dao
abstract class PostStatusDao {
    @Query("SELECT COUNT (*) FROM PostStatusEntity WHERE PostStatusEntity.isNew = 1")
    abstract fun countNew(): Int

    /**
     * The cutoff is inclusive, so a row published exactly at the threshold is deleted too.
     */
    @Query("DELETE FROM PostStatusEntity WHERE publishedDate <= ?")
    abstract fun deletePublishedBefore(publishedDateTimeThreshold: ZonedDateTime)

    @Query("SELECT * FROM PostStatusEntity WHERE uid = ?")
    abstract fun findByUid(uid: String): PostStatusEntity?

    @Query("UPDATE PostStatusEntity SET isNew = 0")
    abstract fun markAllRead()

    /**
     * Under IGNORE, a row that conflicts with a stored one leaves that row unchanged, and the call
     * returns -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity: PostStatusEntity): Long

    // The names PostStatusService calls.
    fun insertOrUpdate(entity: PostStatusEntity) = insert(entity)

    fun countUnseen() = countNew()

    fun markAllAsSeen() = markAllRead()

    fun deleteOlderThan(threshold: ZonedDateTime) = deletePublishedBefore(threshold)

    fun findById(uid: String) = findByUid(uid)
}
