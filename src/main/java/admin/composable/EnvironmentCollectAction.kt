package admin.composable

import j1.y6_2
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that suspends on [y6_2.w] of the given target. */
internal class EnvironmentCollectAction(private val target: y6_2) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in whatever coroutine launches it, which resumes once target.w() returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        target.w()
    }
}
