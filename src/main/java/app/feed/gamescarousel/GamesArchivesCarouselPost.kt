/*
 * Renders a game-archives feed post as a clickable rounded card. The outer composable picks the
 * light or dark style for the post, colours the card from it, and passes the context and
 * dimensions it read down to a private content composable. That composable stacks an image loaded
 * through Coil above the post's label, and each piece resolves its own theme-specific styling from
 * isDark.
 */
package app.feed.gamescarousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.feed.player.Post
import app.factory2.maybeSelectableTextObject
import app.module.assembly.applyPadding
import app.feed.player.withHeaderStyle
import app.style2.resolveDarkCaption
import app.style2.resolveDarkPlaceholder
import androidx.compose.material.ExperimentalMaterialApi
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The opt-in is needed because the Material Card overload that takes onClick is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GamesArchivesCarouselPost(
    isDark: Boolean,
    post: Post.GameArchivesPost,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // The dimensions are read once here and handed to the content, so the card and its inner parts
    // use the same values.
    val dimensions = defaultArchivesDimensions.current
    // Keyed on isDark and post, so the style is picked again when the theme flips or when a
    // different post arrives.
    val style = remember(isDark, post) {
        // A true isDark selects post.darkStyle, and false selects post.style.
        when (true == isDark) {
            true -> post.darkStyle
            else -> post.style
        }
    }
    // When the style has no background colour, the card gets Color.Unspecified.
    val cardColor = style.backgroundColor?.let(::Color) ?: Color.Unspecified

    Card(
        shape = RoundedCornerShape(dimensions.cornerRadius),
        backgroundColor = cardColor,
        elevation = dimensions.elevation,
        onClick = onClick,
        modifier = modifier
    ) {
        carouselPostContent(
            context = context,
            post = post,
            dimensions = dimensions,
            isDark = isDark
        )
    }
}

@Composable
private fun carouselPostContent(
    context: android.content.Context,
    post: Post.GameArchivesPost,
    dimensions: GameArchivesPostDimensions,
    isDark: Boolean
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The placeholder is a transparent ColorDrawable, so Coil draws nothing visible until the
        // image loads.
        val request = ImageRequest.Builder(context = context)
            .data(post.visual.url)
            .placeholder(android.graphics.drawable.ColorDrawable(Color.Transparent.toArgb()))
            .build()
        // weight(1f) makes the image fill the column's height left over after the label; a null
        // contentDescription marks it as decorative.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier
                .padding(dimensions.postPaddingValues)
                .weight(1f)
                .clip(RoundedCornerShape(dimensions.visualCornerRadius))
                .withHeaderStyle(style = post.visual.resolveDarkPlaceholder(isDark)),
            contentScale = ContentScale.Crop,
        )

        // The border is shown only in dark theme, and the label is capped at three lines.
        maybeSelectableTextObject(
            post.label,
            includeBorder = isDark,
            maxLines = 3,
            textModifier = Modifier.applyPadding(padding = post.label.resolveDarkCaption(isDark).padding)
        )
    }
}
