/*
 * Supplies two executors. The no-argument constructor gives disk work a single thread, so those
 * tasks run one after another, and gives network work a fixed pool of three threads.
 * NamedThreadFactory makes non-daemon, normal-priority threads named from a prefix, a pool number
 * and a thread number.
 */
package app.executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class AppExecutors(
    val diskIO: Executor,
    val networkIO: Executor
) {

    constructor() :
        this(
            Executors.newSingleThreadExecutor(ioThreadFactory),
            Executors.newFixedThreadPool(3, networkThreadFactory)
        )

    class NamedThreadFactory(prefix: String) : ThreadFactory {
        private val group =
            System.getSecurityManager()?.threadGroup ?: Thread.currentThread().threadGroup
        private val threadNumber = AtomicInteger(1)
        // The pool number comes from a counter shared by every factory. For example, if the io-
        // and network- factories are created first, their threads are named io-1-thread-1 and
        // network-2-thread-1.
        private val namePrefix = "$prefix${poolNumber.getAndIncrement()}-thread-"

        override fun newThread(r: Runnable): Thread {
            return Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0).apply {
                if (isDaemon) {
                    isDaemon = false
                }
                if (priority != Thread.NORM_PRIORITY) {
                    priority = Thread.NORM_PRIORITY
                }
            }
        }

        companion object {
            private val poolNumber = AtomicInteger(1)
        }
    }

    companion object {
        private val ioThreadFactory = NamedThreadFactory(prefix = "io-")
        private val networkThreadFactory = NamedThreadFactory(prefix = "network-")
    }
}
