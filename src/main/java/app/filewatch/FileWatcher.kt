/*
 * Turns moves of a file into its directory into a Flow. Each observe call adds a name-filtered
 * listener to a FileWatcher shared per canonical directory path in observerMap, guarded by lock.
 * The first listener starts watching, and disposing the last one (done when collection ends) stops
 * it and drops the entry.
 */
package app.filewatch

import android.os.FileObserver
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Only MOVED_TO is in the mask, so files written in place don't notify listeners.
 */
class FileWatcher private constructor(private val path: String) : FileObserver(path, FileObserver.MOVED_TO) {
    /**
     * Copy-on-write lets onEvent iterate on the observer thread while register changes the list.
     */
    private val listeners = CopyOnWriteArrayList<(String?) -> Unit>()

    override fun onEvent(event: Int, name: String?) {
        for (listener in listeners) {
            listener.invoke(name)
        }
    }

    companion object {
        val observerMap: MutableMap<String, FileWatcher> = LinkedHashMap()

        private val lock = Any()

        // One shared observer per directory; it watches only while it has listeners.
        private fun register(file: File, observer: (String?) -> Unit): DisposableHandle {
            // Keying by canonical path makes different spellings of one directory share a watcher.
            val parentPath = file.canonicalFile.path
            synchronized(lock) {
                val fileObserver = observerMap.getOrPut(parentPath) { FileWatcher(parentPath) }
                fileObserver.listeners.add(observer)
                if (fileObserver.listeners.size == 1) {
                    fileObserver.startWatching()
                }
            }
            return DisposableHandle {
                synchronized(lock) {
                    val fileObserver = observerMap[parentPath]
                    if (fileObserver != null) {
                        fileObserver.listeners.remove(observer)
                        if (fileObserver.listeners.isEmpty()) {
                            observerMap.remove(parentPath)
                            fileObserver.stopWatching()
                        }
                    }
                }
            }
        }

        // Emits once right away, then each time the file is moved into its directory.
        fun observe(file: File): Flow<Unit> {
            return callbackFlow<Unit> {
                // Registering before the initial send means a move just after it isn't missed;
                // parentFile!! throws for a file with no parent.
                val handle = register(file.parentFile!!) { name ->
                    if (name == file.name) {
                        trySendBlocking(Unit)
                    }
                }
                send(Unit)
                awaitClose {
                    handle.dispose()
                }
            }
        }
    }
}
