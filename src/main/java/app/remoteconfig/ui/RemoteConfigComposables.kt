/*
 * Exposes a private composable that shows the text "Dismiss" as a public value usable in any row
 * scope.
 */
package app.remoteconfig.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object RemoteConfigComposables {
    val dismissButtonLambda: @Composable RowScope.() -> Unit = { dismissButton() }

    @Composable
    private fun RowScope.dismissButton() {
        Text(text = "Dismiss")
    }
}
