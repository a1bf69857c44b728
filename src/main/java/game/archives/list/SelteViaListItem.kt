/*
 * Lays out one archive game as a Compose cell. A clipped, clickable column holds a fixed-height
 * row of an optional image, the weighted text and a progress indicator, then a separator unless
 * the cell ends its block. Every size comes from the dimensions that the composition provides.
 */
package game.archives.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import app.factory2.maybeSelectableTextObject
import app.textobject.TextObjectModel
import app.ui.progress.GameProgressIndicator
import coil.compose.AsyncImage
import gameui.R
import jalvero.tordeno.game.ui.archives.DefaultSelteViaDimensions

/**
 * One game of the archive list: its visual, its text and its progress. The cells of one block
 * join into one rounded card: [isFirstOfBlock] rounds the top corners, [isLastOfBlock] the bottom
 * ones, and a separator is drawn below every cell but the last of its block.
 */
@Composable
internal fun SelteViaListItem(
    includeBorder: Boolean,
    text: TextObjectModel,
    isFirstOfBlock: Boolean,
    isLastOfBlock: Boolean,
    visualUrl: String?,
    progression: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dimensions are read from a composition local, so a provider higher in the tree sets the
    // sizes of every cell at once.
    val dimensions = DefaultSelteViaDimensions.current
    val radius = dimensions.selteViaItemContainerRadius
    // For example, a block of one cell has both flags true, so all four corners get the radius and
    // no separator is drawn. A middle cell gets zeroPadding on every corner, so it joins its
    // neighbours squarely.
    val shape = RoundedCornerShape(
        topStart = if (isFirstOfBlock) radius else dimensions.zeroPadding,
        topEnd = if (isFirstOfBlock) radius else dimensions.zeroPadding,
        bottomStart = if (isLastOfBlock) radius else dimensions.zeroPadding,
        bottomEnd = if (isLastOfBlock) radius else dimensions.zeroPadding,
    )
    // Clip comes before background and clickable, so both the fill and the touch feedback stay
    // inside the rounded shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colorResource(R.color.game_archive_tab_background))
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensions.selteViaItemCellHeight)
                .padding(horizontal = dimensions.defaultPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without a visual URL, the image and its spacer are both left out, so the text starts
            // right after the row's padding.
            if (visualUrl != null) {
                // Crop fills the square size without stretching the image and trims whatever
                // overflows it.
                AsyncImage(
                    model = visualUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensions.selteViaItemImageSize)
                        .clip(RoundedCornerShape(dimensions.selteViaItemImageRadius)),
                    contentScale = ContentScale.Crop,
                )
                Spacer(Modifier.width(dimensions.defaultPadding))
            }
            // Weight 1 gives the text all the width the image and the indicator leave, so a long
            // text wraps instead of pushing the indicator out.
            Box(Modifier.weight(1f)) {
                maybeSelectableTextObject(text, includeBorder = includeBorder)
            }
            // The progression value is passed on as given; no range is enforced here.
            GameProgressIndicator(progression, size = dimensions.selteViaItemProgressIndicatorSize)
        }
        // The separator spans the full width, padding included, directly below the row.
        if (!isLastOfBlock) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(dimensions.selteViaItemCellSeparatorHeight)
                    .background(colorResource(R.color.game_archive_progress_divider))
            )
        }
    }
}
