/*
 * Queue of Handler callbacks shared across threads: enqueue adds a handler and returns a
 * disposable handle, drain passes every pending handler to an action, and fail reports an error to
 * pending and later handlers. A lock guards the two swapped lists and the failure cause. An atomic
 * int packs a generation with a handler count, so hasPending can read it without the lock. Drain
 * and fail start a new generation with a zero count, so handles from earlier generations neither
 * remove handlers nor lower the count.
 */
package runtime

import androidx.collection.s0_2
import java.util.concurrent.atomic.AtomicInteger
import n1.h_2
import n1.o2_2

internal class SnapshotQueue(
) {
    abstract class Handler {
        abstract fun onDisposed()
        abstract fun onFailure(e: Throwable)
    }

    private val lock = Any()

    // Bits 27..30 hold the generation, the low 27 bits the number of registered handlers.
    private val state = AtomicInteger(PackedIds.newIdSet().value)

    private var failureCause: Throwable? = null
    private var pending: s0_2<Handler> = s0_2<Handler>()
    private var spare: s0_2<Handler> = s0_2<Handler>()

    fun enqueue(
        handler: Handler,
        onFirst: (() -> Unit)? = null
    ): h_2 {
        var generation = -1
        val isFirst: Boolean
        synchronized(lock) {
            val e = failureCause
            if (e != null) {
                handler.onFailure(e)
                return h_2.a.c()
            }
            // For example, generation 2 with count 0 becomes count 1, so isFirst is true and
            // generation reads 2.
            val current = state.incrementAndGet()
            isFirst = (current and 0x7FF_FFFF) == 1
            generation = (current ushr 27) and 0xF
            pending.n(handler)
        }
        // onFirst runs outside the lock, and an exception from it fails the whole queue.
        if (isFirst && onFirst != null) {
            try {
                onFirst.invoke()
            } catch (e: Throwable) {
                fail(e)
            }
        }
        return o2_2 {
            handler.onDisposed()
            synchronized(lock) {
                // Only a handle from the current generation removes its handler. Filtering into
                // spare and then swapping reuses both lists instead of allocating.
                if (((state.get() ushr 27) and 0xF) == generation) {
                    spare.u()
                    for (i in 0 until pending.e()) {
                        val h = pending.d(i)
                        if (h !== handler) spare.n(h)
                    }
                    val v = pending
                    pending = spare
                    spare = v
                    v.u()
                }
            }
            state.getAndUpdate {
                val set = (it ushr 27) and 0xF
                if (set == generation) it - 1 else it
            }
        }
    }

    /**
     * Only the first failure is kept; later calls do nothing.
     */
    fun fail(reason: Throwable) = synchronized(lock) {
        if (failureCause == null) {
            failureCause = reason
            val content = pending.a
            val size = pending.b
            repeat(size) { i ->
                (content[i] as Handler).onFailure(reason)
            }
            pending.u()
            state.getAndUpdate {
                val set = (it ushr 27) and 0xF
                PackedIds.packIds(IdSet(it), set + 1, 0)
            }
        }
    }

    /**
     * The lists are swapped and the count reset before the actions run, so handlers enqueued
     * during an action go into the fresh list.
     */
    fun drain(action: (handler: Handler) -> Unit) = synchronized(lock) {
        val vector = pending
        pending = spare
        spare = vector
        state.getAndUpdate {
            val set = (it ushr 27) and 0xF
            PackedIds.packIds(IdSet(it), set + 1, 0)
        }
        for (i in 0 until vector.e()) {
            action(vector.d(i))
        }
        vector.u()
    }

    val hasPending: Boolean
        get() = (state.get() and 0x7FF_FFFF) > 0
}
