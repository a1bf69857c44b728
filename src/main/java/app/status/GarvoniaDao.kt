package app.status

import org.threeten.bp.ZonedDateTime

/**
 * The repository's view of the garvonia status table; status.StatusDao implements it.
 */
interface GarvoniaDao {
    suspend fun insert(entity: StatusEntity)

    suspend fun getByUid(uid: String): StatusEntity?

    suspend fun updateSeen(uid: String, isSeen: Boolean)

    suspend fun deleteOlderThan(date: ZonedDateTime)
}
