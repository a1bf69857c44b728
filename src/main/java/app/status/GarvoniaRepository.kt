/*
 * Suspending operations on per-uid seen statuses, each reporting failure as a Result value instead
 * of a throw; a lookup may succeed with null.
 */
package app.status

import org.threeten.bp.ZonedDateTime

interface GarvoniaRepository {
    suspend fun updateStatus(uid: String, isSeen: Boolean): Result<Unit>

    suspend fun deleteExpiredStatuses(): Result<Unit>

    suspend fun createStatusEntity(uid: String, publishedDate: ZonedDateTime): Result<Unit>

    suspend fun getStatusEntity(uid: String): Result<StatusEntity?>
}
