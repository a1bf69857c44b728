/*
 * Draws a game promote post as a clickable Material card. The card holds a cropped image above a
 * label of up to three lines. Sizes come from the defaultDimensions composition local. The post's
 * light or dark style is chosen by isDarkMode and sets the card background. Resolved styles for
 * the image and the label set their shape, padding and header style. A click is forwarded to
 * onClick only when the post's button content carries an action.
 */
package app.feed.gamescarousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.dynamicbutton.DynamicButtonModel
import app.feed.player.Post.GamePromotePost
import app.factory2.maybeSelectableTextObject
import androidx.compose.material.ExperimentalMaterialApi
import app.feed.player.withHeaderStyle
import app.feed.player.withOptionalPadding
import inline.actions.Action
import app.photo.PhotoModel
import app.style.StyleModel
import app.style2.resolveDarkCaption
import app.style2.resolveDarkPlaceholder
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Loads visual.url asynchronously and crops it to fill the width at the visual's own aspect ratio,
 * with header styling taken from style.
 */
@Composable
private fun GamePromotePostVisual(style: StyleModel, visual: PhotoModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
       AsyncImage(
            model = ImageRequest.Builder(context)
                .data(visual.url)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .withHeaderStyle(style)
                .fillMaxWidth()
                .aspectRatio(visual.aspectRatio)
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GamesPromotePost(
    post: GamePromotePost,
    onClick: (Action?, DynamicButtonModel?) -> Unit,
    isDarkMode: Boolean,
    modifier: Modifier = Modifier
) {
    // Reads the provided dimensions, which fall back to
    // GamePromotePostDimensions.defaultDimensions when nothing is provided.
    val dimensions = defaultDimensions.current
    // Picks the dark or light style. It is recomputed only when post or isDarkMode changes.
    val style = remember(post, isDarkMode) {
        if (isDarkMode) post.darkStyle else post.style
    }

    // The resolved StyleModel serves as the image style, its corner radius and its optional
    // padding colour.
    val darkVisual = post.visual.resolveDarkPlaceholder(isDarkMode)

    val shape = RoundedCornerShape(dimensions.cornerRadius)
    // Falls back to Color.Unspecified when either the chosen style or its background colour is
    // null.
    val containerColor = style?.backgroundColor?.let { Color(it) } ?: Color.Unspecified
    val elevation = dimensions.elevation

    // Remembering the lambda keeps the same instance across recompositions until post or onClick
    // changes. A post without buttonContent or without an action makes the click do nothing.
    val dispatchClick = remember(post, onClick) {
        {
            post.buttonContent?.action?.let {
                onClick(it, post.buttonContent)
            }
            // The explicit Unit gives the lambda the () -> Unit type that Card's onClick takes.
            Unit
        }
    }

    // This clickable Card overload is experimental in Material, which is why the function opts in.
    Card(
        onClick = dispatchClick,
        modifier = modifier,
        shape = shape,
        backgroundColor = containerColor,
        elevation = elevation
    ) {
        Column(
            modifier = Modifier
                .padding(dimensions.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

           // The image is clipped to the resolved style's borderRadius, read as dp. For example, a
           // radius of 11 gives 11.dp corners.
           GamePromotePostVisual(
               style = darkVisual,
               visual = post.visual,
               modifier = Modifier
                   .fillMaxWidth()
                   .clip(RoundedCornerShape(darkVisual.borderRadius.dp))
                   .withOptionalPadding(darkVisual.backgroundColor)
           )

            // The top padding of an otherwise empty spacer makes a vertical gap of titleTopSpace,
            // 12.dp by default.
            Spacer(
                Modifier.padding(top = dimensions.titleTopSpace)
            )

            val darkLabel = post.label.resolveDarkCaption(isDarkMode)

            // The label is capped at three lines and draws its border only in dark mode.
            maybeSelectableTextObject(
                post.label,
                textModifier = Modifier.withHeaderStyle(darkLabel),
                maxLines = 3,
                includeBorder = isDarkMode
            )
        }
    }
}
