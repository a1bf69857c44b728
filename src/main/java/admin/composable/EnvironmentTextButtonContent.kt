/*
 * Draws an entry's key as centred label-large text inside a button row; the key must be a String
 * or the cast throws.
 */
package admin.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.style.TextAlign

internal class EnvironmentTextButtonContent(private val entry: Map.Entry<*, *>) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = (entry.key as String), textAlign = TextAlign.Center, style = MaterialTheme.typography.labelLarge)
    }
}
