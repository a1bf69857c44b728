package app.services

import cleanup.CleanupTask
import logging.Logger

/**
 * Runs every cleanup task for CleanupWorker. A task that throws is logged and the others still
 * run; the cleanup then counts as failed.
 */
class CleanupService(private val tasks: Set<CleanupTask>) {

    fun performCleanup(): Boolean =
        tasks.map { task ->
            runCatching { task.execute() }
                .onFailure { Logger.log(it, "cleanup task ${task.javaClass.simpleName} failed") }
                .isSuccess
        }.all { it }
}
