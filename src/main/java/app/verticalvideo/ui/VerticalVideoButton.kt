/*
 * Draws a round, filled icon button for the vertical video screen. Its size comes from the current
 * vertical dimensions, and its background is a resource color at quarter opacity. A tap hands the
 * button's own video URL to the caller's callback, so one handler can serve several buttons. The
 * icon inside is sized separately from the button.
 */
package app.verticalvideo.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import app.player3.defaultDimensionsProvider as LocalVerticalDimensions
import app.player3.VerticalDimensions
import app.verticalvideo.R

@Composable
fun VerticalVideoButton(
    modifier: Modifier = Modifier,
    videoUrl: String,
    imageVector: ImageVector,
    enabled: Boolean = true,
    onClick: (String) -> Unit,
) {
    // buttonSize and buttonIconSize both come from this one value, so the icon and the button are
    // sized from the same dimension set.
    val dimensions = LocalVerticalDimensions.current

    FilledIconButton(
        onClick = { invokeOnClick(onClick, videoUrl) },
        modifier = modifier.size(dimensions.buttonSize),
        enabled = enabled,
        shape = CircleShape,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = colorResource(R.color.vertical_video_button_background).copy(alpha = 0.25f),
            contentColor = Color.White,
        ),
    ) {
        buttonContent(
            dimensions = dimensions,
            imageVector = imageVector,
        )
    }
}

private fun invokeOnClick(onClick: (String) -> Unit, videoUrl: String) {
    onClick(videoUrl)
}

@Composable
private fun buttonContent(dimensions: VerticalDimensions, imageVector: ImageVector) {
    Icon(
        imageVector = imageVector,
        contentDescription = null,
        modifier = Modifier.size(dimensions.buttonIconSize),
    )
}
