package app.podcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * The podcast player's main button (play, pause or restart), at the module's play button size.
 */
@Composable
fun ButtonPlayPause(action: () -> Unit, painter: Painter) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(defaultPodcastDimensions.current.buttonPlaySize)
            .clickable(onClick = action)
    )
}
