package jalvero.tordeno.base.service

import kotlinx.coroutines.flow.StateFlow

/**
 *         Runs work while exposing a loading state.
 */
interface LoadingState {
    val state: StateFlow<Boolean>

    // The default minimumMs is 750 ms.
    suspend fun runWithTimeout(minimumMs: Long = 750L, onTimeout: suspend () -> Unit)
}
