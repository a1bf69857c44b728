/*
 * Runs the entry's value, which must be a () -> Unit or the cast throws, then launches a coroutine
 * in scope that hides the sheet.
 */
package admin.composable

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EnvironmentItemClickAction(private val entry: Map.Entry<*, *>, private val scope: CoroutineScope, private val target: SheetState) : () -> Unit {
    override fun invoke() {
        (entry.value as () -> Unit).invoke()
        scope.launch(block = EnvironmentCloseSuspendAction(target))
    }
}
