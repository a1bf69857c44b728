package app.feed.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.article.CarouselBlock2
import app.textobject.TextObjectModel
import inline.actions.Action
import app.style2.resolveDarkStyle
import app.dynamicbutton.DynamicButtonContent
import app.dynamicbutton.DynamicButtonModel
import app.factory2.TextModule
import kotlin.math.roundToInt

@Composable
fun CarouselHeader(title: TextObjectModel, subtitle: TextObjectModel, selectable: Boolean, modifier: Modifier = Modifier, decorationStyle: CarouselBlock2.DecorationStyle = CarouselBlock2.DecorationStyle.NORMAL, model: DynamicButtonModel? = null, onClick: (Action, DynamicButtonModel) -> Unit = { _, _ -> }) {
    // Only BOX adds its own padding; other styles use the caller's modifier unchanged.
    val createdModifier = if (decorationStyle == CarouselBlock2.DecorationStyle.BOX) modifier.padding(top = 20.dp, bottom = 12.dp).padding(horizontal = 12.dp) else modifier
    Row(modifier = createdModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 lets the text take the remaining width, so the button keeps only its own size
        // at the end.
        Column(modifier = Modifier.weight(1.0F), verticalArrangement = Arrangement.Top) {
            TextModule(title)
            // The subtitle is shown when either its plain text or its annotated text is not blank
            if (!subtitle.text.isBlank() || !subtitle.text.annotatedString.text.isBlank()) {
                TextModule(subtitle, maxLines = 1)
            }
        }
        if (model != null) {
            DynamicButtonContent(model, selectable, model.resolveDarkStyle(selectable)?.backgroundColor, onAction = onClick)
        }
    }
}

// Shifts the items near the start and the end of the carousel by the difference between padding and spacing
fun Modifier.carouselItemOffset(page: Int, pageOffset: Float, itemCount: Int, itemPadding: CarouselItemPadding): Modifier = offset {
    val position = page + pageOffset
    // Negative only before page 1 is reached, so only the first page shifts toward the start.
    val min = kotlin.math.min(position - 1, 0.0F)
    // Positive only past page itemCount - 2, so only the last page shifts toward the end. With one
    // page at position 0 the two terms cancel to no shift.
    val max = kotlin.math.max(position - itemCount + 2, 0.0F)
    // Example: padding 45.38 dp and spacing 10 dp give a shift of 35.38 dp, converted to pixels,
    // per unit of min + max.
    IntOffset(((itemPadding.getPadding() - itemPadding.getSpacing()).toPx() * (min + max)).roundToInt(), 0)
}

@Composable
fun computeCarouselItemPadding(index: Int, startLookAheadItemCount: Float): CarouselItemPadding {
    // The first item uses zero width, so its padding is half the screen.
    val startLookAheadPostHeight: Dp = if (index == 0) {
        0.dp
    } else {
        computeItemWidth(LocalConfiguration.current.screenWidthDp, LocalCarouselDimensions.current.itemSpacingDp, startLookAheadItemCount).dp
    }
    // Padding centers an item of that width. Example: (360 - 269.23) / 2 = 45.38 dp.
    return CarouselItemPadding(startLookAheadPostHeight, (LocalConfiguration.current.screenWidthDp.dp - startLookAheadPostHeight) / 2.0F, LocalCarouselDimensions.current.itemSpacingDp.dp)
}
