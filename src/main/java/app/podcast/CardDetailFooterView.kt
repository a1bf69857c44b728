/*
 * Draws a full-width footer holding a centered, clickable handle bar for a card detail view.
 * CardDetailFooterView sizes a tappable container from the dimensions read through
 * defaultCardDetailFooterDimensions.current, and CardDetailHandleBar draws the thin rounded bar
 * inside it using the same dimensions. The tap target is therefore the whole container, not just
 * the bar.
 */
package app.podcast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import tordeno.di.ColorResources

@Composable
fun CardDetailFooterView(
    onBarClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val dimensions = defaultCardDetailFooterDimensions.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // The top padding comes before size and clickable, so it sits outside the tappable area,
        // which is exactly the container width by height.
        Box(
            modifier = Modifier
                .padding(top = dimensions.handleBarTopPadding)
                .size(dimensions.handleBarContainerWidth, dimensions.handleBarContainerHeight)
                .clickable {
                    onBarClick()
                }
                .align(Alignment.Center),
            contentAlignment = Alignment.Center
        ) {
            CardDetailHandleBar()
        }
    }
}

/**
 * Declared on BoxScope only so it can center itself with align, so it can only be called from
 * inside a Box.
 */
@Composable
fun BoxScope.CardDetailHandleBar() {
    val dimensions = defaultCardDetailFooterDimensions.current
    Box(
        modifier = Modifier
            .width(dimensions.handleBarWidth)
            .height(dimensions.handleBarHeight)
            .background(
                colorResource(ColorResources.handleBar),
                RoundedCornerShape(dimensions.handleBarCornerSize)
            )
            .align(Alignment.Center)
    )
}
