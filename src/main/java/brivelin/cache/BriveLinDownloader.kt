package brivelin.cache

import app.util.Logger
import app.brivelin.zip.ZipDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

class BriveLinDownloader(
    private val downloaderRepository: ZipDownloader
) {
    suspend fun downloadAndUnzip(
        folder: String,
        url: String,
        destinationPath: String
    ): Result<String> = withContext(Dispatchers.IO) {

        val targetFolder = File(destinationPath, "brivelin/$folder")

        // skip the download if the folder already exists and is non-empty
        if (targetFolder.exists() && targetFolder.isDirectory) {
            val existingFiles = targetFolder.listFiles()
            if (!existingFiles.isNullOrEmpty()) {
                Logger.logInfo("Skipping download — folder already exists: ${targetFolder.absolutePath}")
                return@withContext Result.success(targetFolder.absolutePath)
            }
        }

        val zipFile = File(destinationPath, "download.zip")

        // download
        val bytesResult = downloaderRepository.downloadZip(url)
        // A download failure is returned without being logged here, and nothing is written to
        // disk.
        val bytes = bytesResult.getOrElse { return@withContext Result.failure(it) }

        // save + unzip
        runCatching {
            targetFolder.mkdirs()
            FileOutputStream(zipFile).use { it.write(bytes) }

            ZipInputStream(zipFile.inputStream()).use { zis ->
                var entry = zis.nextEntry
                while (entry != null) {
                    val outFile = File(targetFolder, entry.name)
                    // reject entries that would be written outside the target folder
                    val basePath = targetFolder.canonicalPath
                    val outPath = outFile.canonicalPath
                    // For base /c/brivelin/x, entry "../y/a" resolves to /c/brivelin/y/a and is
                    // rejected. The separator suffix stops /c/brivelin/x2 from passing as a prefix
                    // match.
                    if (outPath != basePath && !outPath.startsWith(basePath + File.separator)) {
                        throw IOException("Zip entry outside target folder: ${entry.name}")
                    }
                    if (entry.isDirectory) {
                        outFile.mkdirs()
                    } else {
                        // Entries can arrive without their directory entries, so parents are
                        // created per file.
                        outFile.parentFile?.mkdirs()
                        FileOutputStream(outFile).use { fos ->
                            zis.copyTo(fos)
                        }
                    }
                    zis.closeEntry()
                    entry = zis.nextEntry
                }
            }

            // Only reached after full extraction; on failure the archive stays on disk and the
            // partly extracted folder is removed.
            zipFile.delete()
            targetFolder.absolutePath
        }.onSuccess {
            Logger.logInfo("onSuccess saveZipToFile: $it")
        }.onFailure {
            targetFolder.deleteRecursively()
            Logger.logError(
                it,
                "onFailure saveZipToFile" +
                        " url: $url" +
                        " - destinationPath: $destinationPath"
            )
        }
    }
}
