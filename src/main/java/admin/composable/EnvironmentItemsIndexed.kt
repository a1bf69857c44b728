/*
 * Builds the row for one list index: a full-width text button labelled with the entry's key, whose
 * click runs the entry's value and hides the sheet.
 */
package admin.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

class EnvironmentItemsIndexed(private val items: List<Map.Entry<*, *>>, private val scope: CoroutineScope, private val target: SheetState) {
    @Composable
    fun itemContent(item: Int) {
        val entry = items[item]
        // Keyed on entry, scope and target, so the handler is rebuilt only when one of them
        // changes.
        val onClick = remember(entry, scope, target) { EnvironmentItemClickAction(entry, scope, target) }
        TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            EnvironmentTextButtonContent(entry).invoke(this)
        }
    }
}
