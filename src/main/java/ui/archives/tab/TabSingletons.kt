package ui.archives.tab

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

/**
 * Kept in an object so every recomposition reuses one lambda instance.
 */
internal object TabSingletons {
    // Empty indicator: the selected tab is only shown through its text colour.
    val tabLambda: @Composable (List<TabPosition>) -> Unit = { }
}
