/*
 * Renders text blocks and image backgrounds described by models in Compose. TextModule and the
 * model-based TextObject work out themed colors from a TextObjectModel and wrap the content so it
 * is either selectable or not. Both then hand off to the TextObject overload that takes
 * ActionText, which builds list-glyph placeholders, a tap-to-action lambda and an optional leading
 * icon before calling ClickableInlineText. ClickableInlineText keeps the latest text layout in
 * state, so a tap position can be turned into a character offset and matched against action
 * ranges. ImageBackground separately loads a remote bitmap, with margins, scaling and alignment
 * taken from the background model.
 */
package app.factory2

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import inline.actions.Action as ActionTargetModel
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import app.imageloading.parseHexColor
import app.module.assembly.Container
import app.style2.resolveDarkAccent
import app.style2.resolveDarkCaption
import app.style2.resolveDarkFill
import settings.FeatureFlags
import app.textobject.ActionText
import app.textobject.TextObjectModel
import app.textobject.toTextStyle
import ca.brideria.android.lapressemobile.R
import remoteimage.RemoteImage
import jalvero.starship.core.network.dataobject.BackgroundPosition
import jalvero.starship.core.network.dataobject.BackgroundSize

@Composable
internal fun ImageBackground(background: TextObjectModel.BackgroundModel, modifier: Modifier = Modifier) {
    val uri = Uri.parse(background.imageSource)
    // Margins are converted with toDp from the current density, so they are read as pixel values.
    // The image and the gray placeholder share this padded modifier, so both fill the same area.
    val updatedModifier = with(LocalDensity.current) {
        modifier.padding(
            background.margins.left.toDp(),
            background.margins.top.toDp(),
            background.margins.right.toDp(),
            background.margins.bottom.toDp()
        )
    }

    RemoteImage(uri, image = { bitmap ->
        val contentScale = when (background.scaleType) {
            BackgroundSize.COVER -> ContentScale.Crop
            BackgroundSize.CONTAIN -> ContentScale.Fit
        }
        val painter = remember(uri) { BitmapPainter(bitmap) }
        Image(
            painter,
            contentDescription = null,
            modifier = updatedModifier,
            alignment = background.alignment.toAlignment(),
            contentScale = contentScale
        )
    }, placeholder = {
        Box(modifier = updatedModifier.background(Color.Gray))
    })
}

/**
 * Each of the nine BackgroundPosition values is mapped. LEFT and RIGHT become Start and End, so
 * they swap sides in a right-to-left layout.
 */
private fun BackgroundPosition.toAlignment(): Alignment = when (this) {
    BackgroundPosition.CENTER_LEFT -> Alignment.CenterStart
    BackgroundPosition.CENTER_RIGHT -> Alignment.CenterEnd
    BackgroundPosition.TOP_LEFT -> Alignment.TopStart
    BackgroundPosition.TOP_CENTER -> Alignment.TopCenter
    BackgroundPosition.TOP_RIGHT -> Alignment.TopEnd
    BackgroundPosition.BOTTOM_LEFT -> Alignment.BottomStart
    BackgroundPosition.BOTTOM_CENTER -> Alignment.BottomCenter
    BackgroundPosition.BOTTOM_RIGHT -> Alignment.BottomEnd
    BackgroundPosition.CENTER_CENTER -> Alignment.Center
}

/**
 * A null or 0.dp height means there is no minimum, so the node wraps its content. Any other value
 * is a lower bound that taller content can exceed.
 */
internal fun Modifier.setMinHeight(minHeight: Dp?) = if (minHeight != null && minHeight != 0.dp)
    this.defaultMinSize(minHeight = minHeight)
else
    this.wrapContentHeight()

internal fun Modifier.applyFillWidth(fillWidth: Boolean) = if (fillWidth)
    this.fillMaxWidth()
else
    this.wrapContentWidth()

/**
 * Both glyph keys get the same height and render the same InlineListItem; they differ only in
 * placeholder width (65.sp versus 50.sp). The text's inline content refers to these keys by name.
 */
@Composable
private fun buildInlineContent(
    textStyle: TextStyle,
    spanStyles: List<AnnotatedString.Range<SpanStyle>>
): Map<String, InlineTextContent> {
    // Glyph height follows the largest leading span font size that exceeds the base font size.
    val largestFontSize = spanStyles
        .filter {
            // Only spans starting in the first three characters count, because they are taken to
            // style the list marker. For example, with a 16.sp base and a 20.sp span at index 0,
            // the largest size is 20.
            it.start <= 2 && it.item.fontSize != TextUnit.Unspecified && it.item.fontSize > textStyle.fontSize
        }
        .maxOfOrNull { it.item.fontSize.value }
    // With no qualifying span, the base size is used. The placeholder height is 1.17 times this
    // size; in the example above that is 20 × 1.17 = 23.4sp, and the placeholder is top-aligned on
    // its line.
    val glyphFontSize = largestFontSize?.sp ?: textStyle.fontSize
    return mapOf(
        "longListGlyph" to
                InlineTextContent(
                    Placeholder(
                        65.sp,
                        glyphFontSize * 1.17,
                        PlaceholderVerticalAlign.Top
                    )
                ) { alternateText ->
                    InlineListItem(alternateText, spanStyles, textStyle)
                },
        "shortListGlyph" to
                InlineTextContent(
                    Placeholder(
                        50.sp,
                        glyphFontSize * 1.17,
                        PlaceholderVerticalAlign.Top
                    )
                ) { alternateText ->
                    InlineListItem(alternateText, spanStyles, textStyle)
                }
    )
}

@Composable
private fun InlineListItem(
    plainText: String,
    listSpanStyle: List<AnnotatedString.Range<SpanStyle>>,
    textStyle: TextStyle,
) {
    // Inline content is implemented by substituting in a placeholder string and then overwriting with an InlineTextContent
    val formattedString = buildAnnotatedString {
        append(plainText)

        // The same start <= 2 rule as in buildInlineContent picks the spans here. Each one is
        // stretched over the whole placeholder text, so a marker span covering only its first
        // characters still styles every glyph shown in the box.
        listSpanStyle.filter { it.start <= 2 }.forEach {
            addStyle(it.item, 0, this.length)
        }
    }
    // fillMaxSize makes the text fill the placeholder box that was sized in buildInlineContent.
    Text(
        text = formattedString,
        modifier = Modifier.fillMaxSize(),
        style = textStyle,
    )
}

@Composable
internal fun TextModule(
    textObject: TextObjectModel,
    modifier: Modifier = Modifier,
    eventFilter: ((ActionTargetModel) -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    fillWidth: Boolean = false,
    containsBorder: Boolean = false,
) {
    // The dark theme alone is enough to choose the border variants of caption, fill and accent,
    // even when containsBorder is false.
    val useBorderStyle = FeatureFlags.isDarkTheme() || containsBorder
    val styleModel = textObject.resolveDarkCaption(useBorderStyle)
    val background = textObject.resolveDarkFill(useBorderStyle)

    Container(styleModel, modifier, background = background) {
        MaybeSelectable(textObject.isSelectable) {
            val textStyle = textObject.textStyleModel.toTextStyle(styleModel.color)
            // The accent text is used when one is resolved for this style; otherwise the model's
            // plain text is shown.
            val text = textObject.resolveDarkAccent(useBorderStyle) ?: textObject.text

            TextObject(
                modifier = if (fillWidth) Modifier.fillMaxWidth() else Modifier,
                text = text,
                textStyle = textStyle,
                eventFilter = eventFilter,
                maxLines = maxLines,
            )
        }
    }
}

@Composable
internal fun MaybeSelectable(selectable: Boolean, content: @Composable () -> Unit) {
    // SelectionContainer lets the user select the text; DisableSelection keeps it unselectable.
    if (selectable) {
        SelectionContainer(content = content)
    } else {
        DisableSelection(content)
    }
}

@Composable
internal fun TextObject(
    textObject: TextObjectModel,
    modifier: Modifier = Modifier,
    eventFilter: ((ActionTargetModel) -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    containsBorder: Boolean = false,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    MaybeSelectable(textObject.isSelectable) {
        // The style is only recomputed when the model or containsBorder changes. Unlike
        // TextModule, only containsBorder decides which caption color is used, and the unresolved
        // text is shown.
        val textStyle = remember(textObject, containsBorder) {
            textObject.textStyleModel.toTextStyle(textObject.resolveDarkCaption(containsBorder).color)
        }

        TextObject(
            modifier = modifier,
            text = textObject.text,
            textStyle = textStyle,
            eventFilter = eventFilter,
            maxLines = maxLines,
            verticalAlignment = verticalAlignment
        )
    }
}

@Composable
internal fun TextObject(
    modifier: Modifier = Modifier,
    text: ActionText,
    textStyle: TextStyle,
    eventFilter: ((ActionTargetModel) -> Unit)?,
    maxLines: Int = Int.MAX_VALUE,
    fillWidthIfCentered: Boolean = true,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    val inlineContent = buildInlineContent(textStyle, text.annotatedString.spanStyles)

    // A null eventFilter gives a null onClick, so ClickableInlineText attaches no pointer input at
    // all.
    val onClick = if (eventFilter == null) {
        null
    } else {
        // Remembering the lambda, keyed on text and eventFilter, keeps it the same object between
        // recompositions. pointerInput uses it as its key, so gesture handling is only restarted
        // when text or filter change.
        remember(text, eventFilter) {
            { offset: Int ->
                val clicked = text.actions.firstOrNull { offset in it.start..it.end }?.actionTargetModel
                if (clicked != null) eventFilter(clicked)
            }
        }
    }

    val icon = text.leadingIcon?.let { painterResource(it.id) }
    // Without a color, or when parseHexColor yields null, iconTint is null and the icon is drawn
    // untinted.
    val iconTint = text.leadingIcon?.color?.let { parseHexColor(it) }?.let { Color(it) }

    ClickableInlineText(
        text = text.annotatedString,
        modifier = modifier,
        textStyle = textStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onClick = onClick,
        icon = icon,
        iconTint = iconTint,
        fillWidthIfCentered = fillWidthIfCentered,
        verticalAlignment = verticalAlignment,
    )
}

@Composable
internal fun ClickableInlineText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: ((Int) -> Unit)? = null,
    icon: Painter? = null,
    iconTint: Color? = null,
    fillWidthIfCentered: Boolean = true,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    // Set on every layout pass so the tap handler can map positions to character offsets. Taps
    // that arrive before the first layout are ignored.
    var previousLayoutResult by remember {
        mutableStateOf<TextLayoutResult?>(null)
    }

    val clickModifier = if (onClick != null) {
        // The same modifier goes on the icon and on the text. Either way, the tap position is
        // resolved against the text layout.
        Modifier.pointerInput(onClick) {
            handlePointerInput(this) { position ->
                val layoutResult = previousLayoutResult
                if (layoutResult != null) onClick(layoutResult.getOffsetForPosition(position))
            }
        }
    } else {
        Modifier
    }

    // With an icon, the row centers icon and text vertically; without one, it aligns to the
    // bottom.
    val rowAlignment = if (icon != null) Alignment.CenterVertically else Alignment.Bottom
    val isCentered = textStyle.textAlign == TextAlign.Center

    Row(
        modifier = Modifier.wrapContentHeight(verticalAlignment).then(modifier),
        verticalAlignment = rowAlignment
    ) {
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.then(clickModifier)
                    .padding(end = dimensionResource(R.dimen.inline_text_icon_padding)),
                colorFilter = iconTint?.let { ColorFilter.tint(it) }
            )
        }

        // For centered text, filling the width spreads the center alignment over the full row, not
        // just the text's own wrapped width. Setting fillWidthIfCentered to false keeps the text
        // at its natural width.
        BasicText(
            text = text,
            modifier = if (isCentered && fillWidthIfCentered)
                Modifier.wrapContentHeight().fillMaxWidth().then(clickModifier)
            else
                Modifier.wrapContentHeight().then(clickModifier),
            style = textStyle,
            onTextLayout = {
                previousLayoutResult = it
                onTextLayout(it)
            },
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            inlineContent = inlineContent
        )
    }
}

private suspend fun handlePointerInput(
    pointerInputScope: PointerInputScope,
    onTap: ((Offset) -> Unit)?
) {
    pointerInputScope.awaitEachGesture {
        // waitForUpOrCancellation returns null when the gesture is cancelled, and then no tap is
        // reported. Otherwise the tap fires on release, at the release position, whatever movement
        // came before.
        val up = waitForUpOrCancellation()
        if (up != null) onTap?.invoke(up.position)
    }
}
