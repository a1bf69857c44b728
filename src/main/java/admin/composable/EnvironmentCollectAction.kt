package admin.composable

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that suspends on [y6_2.w] of the given target. */
internal class EnvironmentCollectAction(private val target: SheetState) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in whatever coroutine launches it, which resumes once target.w() returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        target.show()
    }
}
