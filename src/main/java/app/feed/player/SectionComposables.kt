/*
 * Draws a one-line section label with an optional one-line tag tucked beneath it, both on rounded
 * surfaces. DynamicSection stacks Section over DynamicTag with negative spacing, so the tag slides
 * up under the label. DynamicTag pads its top by the same tagSpacerWidth so its text clears that
 * overlap. Corner radius comes from the carousel dimensions local, and the spacing from the
 * small-post dimensions local.
 */
package app.feed.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import app.feed.carousel.LocalCarouselDimensions
import app.textobject.TextObjectModel
import app.factory2.TextModule
import app.style2.resolveDarkCaption as resolveDarkFillFor
import feed.smallpost.defaultDimensions as LocalSmallPostDimensions

@Composable
fun DynamicSection(
    title: TextObjectModel,
    type: TextObjectModel?,
    modifier: Modifier = Modifier,
    darkFill: Boolean
){
    val dimensions = LocalSmallPostDimensions.current

    // IntrinsicSize.Min sizes the column to the wider child's minimum width, and both fillMaxWidth
    // children then match it. For example, with tagSpacerWidth 6.dp the tag starts 6.dp above the
    // label's bottom edge.
    Column(
        verticalArrangement = Arrangement.spacedBy(-dimensions.tagSpacerWidth),
        horizontalAlignment = Alignment.Start,
        modifier = modifier.width(IntrinsicSize.Min)
    ){
        // Drawn above the tag, which the negative spacing makes overlap it
        Section(
            text = title,
            modifier = Modifier.zIndex(2f).fillMaxWidth()
        )

        // With a null type only the label is drawn.
        type?.let { textObjectModel ->
            DynamicTag(
                text = textObjectModel,
                modifier = Modifier.fillMaxWidth(),
                darkFill = darkFill
            )
        }
    }
}

@Composable
fun DynamicTag(
    text: TextObjectModel,
    modifier: Modifier = Modifier,
    darkFill: Boolean
){
    // The background comes from the style resolved for darkFill and falls back to 0, a fully
    // transparent color, when that style has none. It is painted on the inner column, not on the
    // surface.
    Surface(
        shape = RoundedCornerShape(LocalCarouselDimensions.current.sectionCornerSize),
        content = {

            val backgroundColor = Color(text.resolveDarkFillFor(darkFill).backgroundColor ?: 0)

            Column(
                modifier = Modifier.fillMaxWidth().background(backgroundColor),
                horizontalAlignment = Alignment.Start,
                content = {
                    Spacer(modifier = Modifier.height(LocalSmallPostDimensions.current.tagSpacerWidth))
                    TextModule(textObject = text, maxLines = 1)
                }
            )
        },
        modifier = modifier
    )
}


@Composable
fun Section(
    text: TextObjectModel,
    modifier: Modifier = Modifier
){
    // A null style background becomes Color.Unspecified rather than a fixed color.
    val backgroundColor = text.style.backgroundColor?.let { Color(it) } ?: Color.Unspecified

    Surface(
        shape = RoundedCornerShape(LocalCarouselDimensions.current.sectionCornerSize),
        color = backgroundColor,
        content = {
            TextModule(textObject = text, maxLines = 1)
        },
        modifier = modifier
    )
}
