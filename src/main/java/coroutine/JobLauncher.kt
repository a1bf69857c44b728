package coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base class for managing a coroutine Job and its CoroutineScope together.
 * Provides safe cancellation and relaunching behavior.
 */
abstract class JobLauncher {
    private var job: Job? = null
    private var scope: CoroutineScope? = null

    /**
     * Cancels the current coroutine and its scope.
     */
    fun cancel() {
        job?.cancel()
        scope?.cancel()
        // Clearing both makes isActive false and a repeat cancel() a no-op.
        job = null
        scope = null
    }

    /**
     * Returns true if the current coroutine is active.
     */
    val isActive: Boolean
        get() = job?.isActive == true

    /**
     * Launches a coroutine in a new scope after cancelling the previous one.
     */
    fun newJob(
        coroutineContext: CoroutineContext = Dispatchers.Main,
        block: suspend () -> Unit
    ) {
        // Cancelling first means at most one launched block is ever running, and the old scope is
        // never reused.
        cancel()
        // SupervisorJob stops one failing child from cancelling the rest of this scope.
        scope = CoroutineScope(coroutineContext + SupervisorJob())
        job = scope?.launch {
            block.invoke()
        }
    }
}
