package jalvero.tordeno.base.service

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's LoadingState: state is true while work runs, and for at least minimumMs, so a
 * loading indicator does not flash. The work runs on the default dispatcher.
 */
class TimedRunner(private val defaultDispatcher: CoroutineDispatcher) : LoadingState {

    private val loading = MutableStateFlow(false)

    override val state: StateFlow<Boolean> = loading.asStateFlow()

    override suspend fun runWithTimeout(minimumMs: Long, onTimeout: suspend () -> Unit) {
        loading.value = true
        try {
            coroutineScope {
                launch { delay(minimumMs) }
                withContext(defaultDispatcher) { onTimeout() }
            }
        } finally {
            loading.value = false
        }
    }
}
