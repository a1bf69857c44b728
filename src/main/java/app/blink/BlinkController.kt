/*
 * Drives a Compose-observable alpha that shows for 500 ms, then toggles between 0 and 1 every 500
 * ms; when disabled it stays at 1 instead. Each startBlinking call swaps in a new child job, which
 * cancels and awaits the previous one before writing alpha. Cancellation resets alpha to 0.
 */
package app.blink

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BlinkController(val enabled: Boolean) {

    private var job = AtomicReference<Job?>()
    var alpha: Float by mutableFloatStateOf(0.0f)
        private set

    suspend fun startBlinking() {
        // Because coroutineScope waits for its child, this call suspends until the blinking job is
        // cancelled.
        coroutineScope {
            val reference = job
            val previous = reference.getAndSet(null)
            reference.compareAndSet(null, launch {
                // Joining first lets the old job's finally block run before this job sets alpha to
                // 1.
                previous?.cancelAndJoin()
                try {
                    alpha = 1.0f
                    if (!enabled) {
                        // Stay visible without blinking until cancelled.
                        awaitCancellation()
                    }

                    delay(500)

                    while (true) {
                        alpha = 0.0f
                        delay(500)
                        alpha = 1.0f
                        delay(500)
                    }
                } finally {
                    alpha = 0.0f
                }
            })
        }
    }
}
