/*
 * Draws a single-line text that scrolls horizontally in a loop, with both edges faded by a
 * gradient mask. The row holds two copies of the text, and the x position of the second copy sets
 * the scroll distance, so a full scroll lands it where the first copy began. One effect resets on
 * a new uid, one watches the scroll position to mark overflow or restart at either end, and one
 * starts a linear scroll when the scrolled flag is set.
 */
package sticky.audio

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ca.brideria.android.lapressemobile.R
import fonts.appFontFamily
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * composed lets textBrush read color resources while the modifier is built, separately for each
 * element it is applied to.
 */
private fun textBrushModifier(m: Modifier): Modifier {
    return m.composed {
        textBrush(this)
    }
}

// Fades the text out at both horizontal edges.
@Composable
private fun textBrush(composedModifier: Modifier): Modifier {
    val brush = Brush.horizontalGradient(
        0.0f to colorResource(R.color.stickyPlayerGradientEndColor),
        0.1f to Color.Black,
        0.9f to Color.Black,
        1.0f to colorResource(R.color.stickyPlayerGradientEndColor)
    )

    // A layer alpha below 1 renders the content into an offscreen layer, so the DstIn mask fades
    // only this text and not what lies behind it.
    return composedModifier
        .graphicsLayer(alpha = 0.99f)
        .drawWithCache {
            gradientDrawModifier(brush, this)
        }
}

private fun gradientDrawModifier(
    brush: Brush,
    cacheDrawScope: CacheDrawScope
): DrawResult {
    return cacheDrawScope.onDrawWithContent {
        drawGradientContent(brush, this)
    }
}

private fun drawGradientContent(
    brush: Brush,
    drawScope: ContentDrawScope
) {
    drawScope.drawContent()
    // DstIn keeps the text scaled by the brush alpha, so the middle 80% is untouched and the ends
    // take the alpha of the edge color.
    drawScope.drawRect(
        brush = brush,
        blendMode = BlendMode.DstIn
    )
}

@Composable
fun AutoScrollableText(
    uid: String,
    maxWidth: Dp,
    text: String,
    paused: Boolean,
    modifier: Modifier = Modifier
) {
    val dimens = LocalDimens.current
    val scrollState = rememberScrollState()
    // Scroll distance in pixels; 0 means it is not yet measured, so initScrollOffset may set it
    // from the next layout report.
    val offset = remember { mutableFloatStateOf(0.0f) }
    val density = LocalDensity.current
    val _16dp = density.run { dimens.scrollSpeed.toPx() }
    val _8dp = density.run { dimens.contentStartPadding.toPx() + dimens.textStartPadding.toPx() }
    val overflow = remember { mutableStateOf(false) }
    val scrolled = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // When both flags are false, the container swaps in its own unscrolled state, so the text
    // stays put.
    val overflowing = paused || readOverflow(overflow)
    val initialOffset: (Float) -> Unit = remember(_8dp) {
        { maxWidth: Float -> initScrollOffset(offset, _8dp, maxWidth) }
    }

    ScrollableTextContainer(maxWidth, overflowing, scrollState, text, initialOffset, modifier)

    // A new uid stops any running scroll, returns to 0 and clears the offset and overflow.
    LaunchedEffect(uid) {
        scrollToStart(scope, scrollState, offset, overflow)
    }

    LaunchedEffect(scrollState.value, paused) {
        val atStart = scrollState.value == 0
        // While the offset is 0, position 0 counts as both start and end, so no pause happens
        // there.
        val atEnd = scrollState.value == offset.floatValue.roundToInt()
        // Between the ends the text is mid-scroll, so overflow is marked; at either end scrolling
        // restarts from 0.
        if (!atEnd && !atStart) {
            writeOverflow(overflow, true)
        } else {
            // Pause at the end of the text before starting over.
            if (atEnd && !atStart && paused) delay(2000)
            scrollToStart(scope, scrollState, offset, overflow)
        }
        // True only when paused is true and no scroll is under way, which fires the animation
        // effect below.
        writeScrolled(scrolled, paused && !readOverflow(overflow))
    }

    // Keyed on the offset too, so a newly measured distance starts a scroll while the flag stays
    // true.
    LaunchedEffect(readScrolled(scrolled), offset.floatValue) {
        if (readScrolled(scrolled)) {
            // Launched in scope so that scrollToStart can cancel it through cancelChildren.
            scope.launch {
                AutoScrollAnimation(scrollState, offset.floatValue, _16dp)
            }
        }
    }
}

private fun readOverflow(state: MutableState<Boolean>) = state.value

private fun writeOverflow(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readScrolled(state: MutableState<Boolean>) = state.value

private fun writeScrolled(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// The scroll target is set once, from the position of the second copy of the text.
private fun initScrollOffset(offset: MutableFloatState, _8dp: Float, maxWidth: Float) {
    // Example: a second copy at x = 300 px with 24 px of start padding gives an offset of 276 px;
    // later reports are ignored until the offset returns to 0.
    if (offset.floatValue == 0.0f) offset.floatValue = maxWidth - _8dp
}

private suspend fun scrollToStart(
    scope: CoroutineScope,
    scrollState: ScrollState,
    offset: MutableFloatState,
    overflow: MutableState<Boolean>
) {
    // Stops scrolls launched through scope first, so an old animation cannot move the text after
    // the reset.
    scope.coroutineContext.cancelChildren()
    scrollState.scrollTo(0)
    offset.floatValue = 0.0f
    writeOverflow(overflow, false)
}

@Composable
fun ScrollableTextContainer(
    maxWidth: Dp,
    overflowing: Boolean,
    animationScrollableState: ScrollState,
    text: String,
    onScrollToPositionChanged: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    val containerModifier = textBrushModifier(modifier)
    val state: ScrollState = if (overflowing) animationScrollableState else rememberScrollState()
    val scrolledModifier = containerModifier.horizontalScroll(state, enabled = false)

    Row(modifier = scrolledModifier, verticalAlignment = Alignment.CenterVertically) {
        StickyPlayerText(text)
        // End padding of maxWidth widens the row so the scroll can travel far enough to bring the
        // second copy to the start.
        StickyPlayerText(text, Modifier.padding(end = maxWidth)
            .onGloballyPositioned { reportScrollPosition(onScrollToPositionChanged, it) })
    }
}

private fun reportScrollPosition(onScrollToPositionChanged: (Float) -> Unit, coordinates: LayoutCoordinates) {
    onScrollToPositionChanged(coordinates.positionInRoot().x)
}

@Composable
fun StickyPlayerText(text: String, modifier: Modifier = Modifier) {
    val dimens = LocalDimens.current
    val mod = modifier.padding(start = dimens.textStartPadding, top = 0.dp, end = 0.dp, bottom = 0.dp)
    val weight = FontWeight.Normal
    val style = TextStyle(color = colorResource(R.color.defaultTextColor),
        fontSize = dimens.textSize, fontWeight = weight, fontFamily = appFontFamily())
    Text(text = text, modifier = mod, textAlign = TextAlign.Start, softWrap = false, maxLines = 1, style = style)
}
