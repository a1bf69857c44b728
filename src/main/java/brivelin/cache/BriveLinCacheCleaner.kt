package brivelin.cache

import app.storage.js.SharedPrefsPersistence
import app.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.Instant
import java.io.File

class BriveLinCacheCleaner(
    private val persistence: SharedPrefsPersistence
) {
    /**
     * Persisted values are cleared on every call, whether or not any folder has expired.
     */
    suspend fun clearExpiredFolders(
        now: ZonedDateTime,
        cacheHours: Long,
        cacheDir: String
    ): Result<Unit> {
        Logger.logInfo("clearFoldersIfNeeded | now=$now | cacheHours=$cacheHours")
        return withContext(Dispatchers.IO) {
            // Errors from clearing or deleting come back as Result.failure instead of being
            // thrown.
            runCatching {
                // clear all persisted values
                persistence.clear()

                // clear all old files
                val baseDir = File(cacheDir, "brivelin")
                if (baseDir.exists() && baseDir.isDirectory) {
                    // Only subfolders are checked; loose files under brivelin are kept, and a null
                    // listing is skipped.
                    baseDir.listFiles()?.filter { it.isDirectory }?.forEach { subfolder ->
                        val lastModifiedTime = Instant.ofEpochMilli(subfolder.lastModified())
                        // create a new ZonedDateTime with file's last modified and the current ZonedDateTime's timezone
                        val lastModified = ZonedDateTime.ofInstant(lastModifiedTime, now.zone)
                        // With lastModified 10:00 and cacheHours 24, expiration is 10:00 the next
                        // day; with cacheHours 0 any folder modified before now is deleted.
                        val expirationTime = lastModified.plusHours(cacheHours)

                        // Strictly after, so a folder exactly at its expiration survives this
                        // pass.
                        if (now.isAfter(expirationTime)) {
                            Logger.logInfo("Deleting subfolder=${subfolder.name} | lastModified=${lastModified} | expiration=${expirationTime}")
                            subfolder.deleteRecursively()
                        }
                    }
                }
            }
        }
    }
}
