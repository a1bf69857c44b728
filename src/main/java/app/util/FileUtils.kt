package app.util

import java.io.File

/**
 * Utility class for file operations.
 */
object FileUtils {

    /**
     * Checks if the provided local URL path exists as a directory.
     *
     * @param localUrlPath The local path to check.
     */
    fun isExistingDirectory(localUrlPath: String): Boolean {
        val directory = File(localUrlPath)
        // A regular file at this path returns false; only an existing directory passes.
        return directory.exists() && directory.isDirectory
    }
}
