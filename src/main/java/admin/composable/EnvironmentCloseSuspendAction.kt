package admin.composable

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that suspends on [y6_2.o] of the given target. */
internal class EnvironmentCloseSuspendAction(private val target: SheetState) : suspend (CoroutineScope) -> Unit {
    /**
     * Finishes only after target.o() returns; a throw there ends the launched coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        target.hide()
    }
}
