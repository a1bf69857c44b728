/*
 * Draws a game list post: a header row, then, for each carousel of the block, one row per game its
 * view model holds. The view models come in keyed by carousel id; this code only reads their state
 * and draws games once a carousel reports Success. Both the post and each row read sizes from the
 * defaultDimensions composition local, so a provider higher in the tree changes them all.
 */
package feed.games.listpost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import ad.feed.GameCarouselViewModel
import app.factory2.maybeSelectableTextObject
import app.feed.player.Post
import app.ui.progress.GameProgressIndicator
import coil.compose.AsyncImage
import feed.gamelistpost.GameListPostBlock
import feed.gamelistpost.defaultDimensions

/**
 * The game list post of the feed: its header (image, title, subtitle), then, for each of its
 * carousels, one row per game the carousel's view model has mapped: the game's image, name and
 * progress, rows parted by a thin line. Sizes come from [defaultDimensions].
 */
@Composable
fun GameListPostContent(
    viewModels: Map<String, GameCarouselViewModel>,
    block: GameListPostBlock,
    isDarkMode: Boolean,
) {
    // Read from the composition, so the nearest provider decides the sizes.
    val dimensions = defaultDimensions.current
    val header = block.gameListPostHeader
    // Padding before the clip is the outer margin; padding after it is inside the rounded shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensions.containerMargin)
            .clip(RoundedCornerShape(dimensions.containerRoundedCorners))
            .padding(dimensions.containerPadding),
    ) {
        // The minimum height keeps the header's height even when it has no image or short text.
        Row(
            modifier = Modifier.heightIn(min = dimensions.containerHeadersMinHeight),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(dimensions.containerPadding),
        ) {
            // With no visual the row has no image, and the text column starts at the row's start.
            header.visual?.let {
                AsyncImage(
                    model = it.url,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(dimensions.imageSize)
                        .clip(RoundedCornerShape(dimensions.imageRoundedCorners)),
                )
            }
            Column {
                // A missing title or subtitle is skipped.
                header.title?.let { maybeSelectableTextObject(it) }
                header.subTitle?.let { maybeSelectableTextObject(it) }
            }
        }
        // Carousels are drawn in the block's order; one whose id has no view model in the map
        // draws nothing.
        block.carrousels.forEach { carousel ->
            val viewModel = viewModels[carousel.carouselId]
            if (viewModel != null) {
                // The state is collected while the post is composed, and each new state redraws
                // the post.
                val state by viewModel.state.collectAsState()
                // Any state other than Success gives an empty list, so no rows and no lines are
                // drawn.
                val posts = (state as? GameCarouselViewModel.CarouselState.Success)?.posts.orEmpty()
                // Only game posts become rows; a line comes before each one, so the first game is
                // parted from the header too, e.g. three games give three lines and three rows.
                posts.filterIsInstance<Post.GamePost>().forEach { post ->
                    Divider(thickness = dimensions.separatorHeight)
                    // Each game's image uses the header image's size and corners.
                    GameListPostRow(post, dimensions.imageSize, RoundedCornerShape(dimensions.imageRoundedCorners))
                }
            }
        }
    }
}

@Composable
private fun GameListPostRow(post: Post.GamePost, imageSize: androidx.compose.ui.unit.Dp, imageShape: RoundedCornerShape) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = defaultDimensions.current.containerPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(defaultDimensions.current.containerPadding),
    ) {
        AsyncImage(
            model = post.visual.url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(imageSize).clip(imageShape),
        )
        // The weight gives the name all remaining width, which keeps the progress indicator at the
        // row's end.
        maybeSelectableTextObject(post.label, textModifier = Modifier.weight(1f))
        GameProgressIndicator(progress = post.progression)
    }
}
