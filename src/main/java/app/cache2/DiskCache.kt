/*
 * Wraps a DiskLruCache so that callers address entries by any string key, which get and edit both
 * hash to a SHA-256 hex name before lookup. Each entry holds two files: slot 0 is exposed as
 * metadata and slot 1 as data, matching VALUE_COUNT. Snapshots and editors convert into each other
 * through edit() and snapshot(), and each conversion returns null whenever the underlying record
 * does.
 */
package app.cache2

import kotlinx.coroutines.CoroutineDispatcher
import okio.Path
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem

class DiskCache(
    val ttl: Long,
    val cache: Path,
    private val directory: FileSystem,
    dispatcher: CoroutineDispatcher
) : Cache2 {

    companion object {
        private const val APP_VERSION = 1
        private const val VALUE_COUNT = 2
    }

    override val fileSystem: FileSystem
        get() = directory

    /**
     * Holds the single DiskLruCache instance, created once with the ttl, cache directory and two
     * value slots per entry.
     */
    private val maxSize =
        DiskLruCache(
            fileSystem,
            cache,
            dispatcher,
            ttl,
            APP_VERSION,
            VALUE_COUNT
        )

    override fun get(key: String): Cache2.Snapshot? {
        val snapshotRecord = maxSize.get(keyOf(key))
        return snapshotRecord?.let { SnapshotWrapper(it) }
    }

    override fun edit(key: String): Cache2.Editor? {
        val editorRecord = maxSize.edit(keyOf(key))
        return editorRecord?.let { EditorWrapper(it) }
    }

    /**
     * Any key, such as one with slashes or spaces, becomes a fixed 64-character lowercase hex
     * string, which is usable as a file name.
     */
    private fun keyOf(key: String): String {
        return key.encodeUtf8().sha256().hex()
    }

    private class SnapshotWrapper(private val snapshot: DiskLruCache.SnapshotRecord) :
        Cache2.Snapshot {

        override fun edit(): EditorWrapper? {
            val editorRecord = snapshot.edit()
            return editorRecord?.let {
                EditorWrapper(
                    it
                )
            }
        }

        override fun abort() {
            snapshot.abort()
        }

        override fun metadata(): Path {
            // Slot indices must stay below VALUE_COUNT (2); metadata is slot 0 here and in
            // EditorWrapper.
            return snapshot.file(0)
        }

        override val data: Path
            get() = snapshot.file(1)
    }

    private class EditorWrapper(private val editor: DiskLruCache.EditorRecord) :
        Cache2.Editor {

        override fun snapshot(): SnapshotWrapper? {
            val snapshotRecord = editor.snapshot()
            return snapshotRecord?.let {
                SnapshotWrapper(
                    it
                )
            }
        }

        override fun close() {
            editor.close()
        }

        override fun metadata(): Path {
            return editor.file(0)
        }

        override val data: Path
            get() = editor.file(1)
    }
}
