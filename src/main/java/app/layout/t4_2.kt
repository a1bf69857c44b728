package app.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * The layout modifier that bars and lists across the screen's width take.
 */
object t4_2 {
    fun h(modifier: Modifier): Modifier = modifier.fillMaxWidth()
}
