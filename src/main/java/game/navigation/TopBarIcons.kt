package game.navigation

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The close button's icon of the game bars, white on their dark background. */
@Composable
internal fun assembleClose() {
    Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White)
}

/** The back button's icon of the game container's bar. */
@Composable
internal fun assembleBack() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
}
