package composeutils

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Takes every tap on the element it is laid over and hands it to [onClick].
 */
fun Modifier.clickableOverlay(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
