/*
 * Stores a seen flag per uid through GarvoniaDao, running each DAO call on the IO dispatcher
 * inside runCatching. Failures are logged and returned to the caller as a failed Result, not
 * thrown. Expiry cleanup uses the checker's today() minus a remotely configured number of hours.
 */
package app.torlelin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import app.status.GarvoniaDao
import app.status.GarvoniaRepository
import app.status.StatusEntity
import org.threeten.bp.ZonedDateTime

/**
 *  Concrete implementation of [GarvoniaRepository]
 */
internal class GarvoniaStatusRepository(
    private val garvoniaDao: GarvoniaDao,
    private val timeService: DayWindowChecker,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper
) : GarvoniaRepository {
    /**
     * The caller gets the Result of updateSeen, and a failure is logged with the uid.
     */
    override suspend fun updateStatus(uid: String, isSeen: Boolean) = withContext(Dispatchers.IO) {
        runCatching { garvoniaDao.updateSeen(uid, isSeen) }.also {
            if (it.isFailure) Logger.instance.log("Failure when updating garvoniaStatusEntity for $uid")
        }
    }

    /**
     * For example, if publicationExpirationHours is 48, the cutoff passed to deleteOlderThan is
     * today() minus 48 hours.
     */
    override suspend fun deleteExpiredStatuses() = withContext(Dispatchers.IO) {
        runCatching { garvoniaDao.deleteOlderThan(computeExpiryThreshold()) }.also {
            if (it.isFailure) Logger.instance.log("Failure while cleaning up the GarvoniaStatusEntity database")
        }
    }

    override suspend fun createStatusEntity(
        uid: String,
        publishedDate: ZonedDateTime
    ) = withContext(Dispatchers.IO) {
        // A new entity always starts with isSeen false, so only updateStatus can mark it seen.
        val entity = StatusEntity(uid, publishedDate, isSeen = false)
        runCatching {
            garvoniaDao.insert(entity)
        }.also {
            if (it.isFailure) Logger.instance.log("Failure when creating garvoniaStatusEntity for $uid")
        }
    }

    /**
     * This message is logged only when getByUid throws, and a normal lookup returns a successful
     * Result.
     */
    override suspend fun getStatusEntity(uid: String) = withContext(Dispatchers.IO) {
        runCatching { garvoniaDao.getByUid(uid) }.also {
            if (it.isFailure) Logger.instance.log("No garvonia status for $uid")
        }
    }

    // Current time minus the configured number of hours (minusHours)
    private fun computeExpiryThreshold() = timeService.today().minusHours(remoteConfigurationValuesHelper.publicationExpirationHours)
}
