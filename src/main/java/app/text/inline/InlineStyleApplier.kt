/*
 * Turns a list of named inline style attributes into Compose span and paragraph styles on an
 * AnnotatedString.Builder, and wraps the result in an ActionText. applyTextTransforms rewrites the
 * plain string by character range. applyInlineStyles adds color, background, size, decoration,
 * vertical-align and typeface spans to the builder. createParagraphStyle builds indent and
 * line-height styles from the spans already on the builder, so inline font sizes only count if
 * applyInlineStyles has run first. buildInlineResult then prepends list glyphs, adds paragraph
 * ranges and shifts action positions by however many characters the glyphs added.
 */
package app.text.inline

import android.content.Context
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.android.pxToDp
import app.font.TypefaceResolver
import app.imageloading.parseHexColor
import app.inline.InlineActionModel
import app.inline.InlineStyleAttribute
import app.inline.InlineStyleFontPropertiesBuilder
import app.inline.InlineStyleFontPropertiesHolder
import app.style.StyleBase
import app.textobject.ActionText
import java.util.Locale
import javax.inject.Inject
import logging.Logger
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDecoration as TextDecorationType
import jalvero.starship.core.network.dataobject.VerticalAlignment
import remoteimage.IconType
import textcommon.TextCommonDelegate

/**
 * Applies inline styles and style spans to the Annotated String builder.
 *
 * @property fontBuilder Typeface resolver for inline font styles
 * @property textCommonDelegate Delegate for text transformation operations
 * @property inlineStyleFontParser Parser for inline style font properties
 * @property context Android context for pixel/dp conversions
 */
class InlineStyleApplier @Inject constructor(
    private val fontBuilder: TypefaceResolver,
    private val textCommonDelegate: TextCommonDelegate,
    private val inlineStyleFontParser: InlineStyleFontPropertiesBuilder,
    private val context: Context
) {
    /**
     * The two keys are the inline-content ids that createListGlyphBuilder picks by glyph length.
     * LTR_MARK is the split point that createListMarkerSpans searches for.
     */
    companion object {
        private const val LONG_LIST_GLYPH_KEY = "longListGlyph"
        private const val SHORT_LIST_GLYPH_KEY = "shortListGlyph"
        private const val LTR_MARK = "\u200e"
    }

    /**
     * Applies all inline styles and style spans to the builder.
     *
     * @param annotatedStringBuilder Builder to apply styles to
     * @param inlineStyles List of inline styles to apply
     * @param styleModel Style configuration containing visibility flags
     * @param sdo Style data object containing font properties
     */
    fun applyInlineStyles(
        annotatedStringBuilder: AnnotatedString.Builder,
        inlineStyles: List<InlineStyleAttribute>,
        styleModel: StyleBase,
        sdo: StyleDO?,
    ) {
        // Attributes are handled in list order, and each adds its own span. Where two spans set
        // the same property on overlapping characters, the later one wins, so for example
        // "dark-color" overrides "color" when it comes after it.
        inlineStyles.forEach { inlineStyle ->
            when (inlineStyle.name) {
                "backgroundColor" ->
                    applyBackgroundColor(annotatedStringBuilder, inlineStyle, styleModel)

                "color" ->
                    applyColor(annotatedStringBuilder, inlineStyle, styleModel, 0xFF000000.toInt())

                "dark-backgroundColor" ->
                    applyBackgroundColor(annotatedStringBuilder, inlineStyle, styleModel)

                "dark-color" ->
                    applyColor(annotatedStringBuilder, inlineStyle, styleModel, 0xFFF2F2F2.toInt())

                "fontSize" ->
                    applyFontSize(annotatedStringBuilder, inlineStyle, styleModel)

                "textDecoration" ->
                    applyTextDecoration(annotatedStringBuilder, inlineStyle)

                "verticalAlign" ->
                    applyVerticalAlign(
                        annotatedStringBuilder,
                        inlineStyle,
                        (sdo?.fontSize ?: 14f).sp
                    )

                else -> {
                    // Names outside the when branches that supportedInlineStyles() lists, such as
                    // textTransform or list handled elsewhere, pass silently; any other name is
                    // only logged at debug level and otherwise ignored.
                    if (!supportedInlineStyles().contains(inlineStyle.name)) {
                        Logger.d("Unknown inline style: ${inlineStyle.name}")
                    }
                }
            }
        }
        // Typeface spans are added last, after every per-attribute span. The font parser therefore
        // sees a text that already carries them, and the weight, style and family they set
        // override anything earlier on the same range.
        applyStyleSpans(annotatedStringBuilder, inlineStyles, styleModel, sdo)
    }

    /**
     * Applies text transformations (e.g., uppercase, lowercase) to the input text.
     *
     * @param inputText Text to transform
     * @param inlineStyles List of inline styles containing transformation instructions
     * @return Transformed text string
     */
    fun applyTextTransforms(inputText: String, inlineStyles: List<InlineStyleAttribute>): String {
        // Each textTransform attribute runs on the output of the previous one, in list order;
        // attributes with any other name are skipped by the filter.
        var workingText = inputText
        inlineStyles.filter { it.name == "textTransform" }
            .forEach { style ->
                workingText = applyTextTransform(workingText, style)
            }
        return workingText
    }

    /**
     * Creates a paragraph style for text indent and line height.
     *
     * @param annotatedStringBuilder Builder containing the text
     * @param styleModel Style configuration
     * @param sdo Style data object with text metrics
     * @return ParagraphStyle or null if no special styling needed
     */
    fun createParagraphStyle(
        annotatedStringBuilder: AnnotatedString.Builder,
        styleModel: StyleBase,
        sdo: StyleDO?,
    ): ParagraphStyle? {
        // Either part may be null. listOfNotNull drops the missing one, so zero, one or two styles
        // reach the reduce below.
        val styles = listOfNotNull(
            createTextIndentStyle(sdo, styleModel),
            createLineHeightStyle(annotatedStringBuilder, styleModel, sdo)
        )
        // merge lets the later style's set values win. Indent and line height set different
        // properties, so both survive, and with no styles the result is null rather than an empty
        // ParagraphStyle.
        return if (styles.isEmpty()) null else styles.reduce { acc, style -> acc.merge(style) }
    }

    private fun createTextIndentStyle(sdo: StyleDO?, styleModel: StyleBase): ParagraphStyle? {
        val textIndent = sdo?.textIndent
        // The indent applies only when styleModel.checked is true and the value is strictly
        // positive. It affects the first line only; following lines start at zero.
        return if (styleModel.checked && textIndent != null && textIndent > 0) {
            ParagraphStyle(textIndent = TextIndent(firstLine = textIndent.sp))
        } else null
    }

    private fun createLineHeightStyle(
        annotatedStringBuilder: AnnotatedString.Builder,
        styleModel: StyleBase,
        sdo: StyleDO?,
    ): ParagraphStyle? {
        // Falls back to 14 sp when sdo or its fontSize is null. The same default is used for
        // verticalAlign in applyInlineStyles.
        val sdoTextSize = (sdo?.fontSize ?: 14f).sp
        // Finds the largest explicit span size that exceeds the base size. For example, base 14
        // with spans of 18 and 20 gives 20; with only 12-sp spans the filter leaves nothing and
        // the base 14 is used.
        val largestTextSpanSize =
            annotatedStringBuilder.toAnnotatedString().spanStyles.filter { style ->
                style.item.fontSize != TextUnit.Unspecified &&
                        style.item.fontSize > sdoTextSize
            }.maxOfOrNull { it.item.fontSize.value }?.sp
        val textSize = largestTextSpanSize ?: sdoTextSize
        val lineHeight = sdo?.lineHeight
        // A style is produced only when styleModel.hidden is true and a line height other than
        // exactly 1.0 is present. In every other case the text keeps its default line height.
        if (!styleModel.hidden || lineHeight == null || lineHeight == 1.0f)
            return null
        // Worked case: largest span 20 sp and lineHeight 1.5 give 20 × 1.5 × 1.17 = 35.1 sp.
        return ParagraphStyle(
            lineHeight = (textSize.value * lineHeight * 1.17f).sp
        )
    }

    /**
     * Builds the final inline result with text, actions, and adjusted positions.
     *
     * @param originalStringBuilder Original string builder before transformations
     * @param inlineStyleModels List of inline style models
     * @param inlineActions List of inline actions to adjust positions for
     * @param paragraphStyle Paragraph style to apply
     * @return Complete inline result with adjusted action positions
     */
    @Suppress("ReturnCount")
    fun buildInlineResult(
        originalStringBuilder: AnnotatedString.Builder,
        inlineStyleModels: List<InlineStyleAttribute>,
        inlineActions: List<InlineActionModel>,
        paragraphStyle: ParagraphStyle?,
    ): ActionText {
        // The last icon attribute in the list wins. Its name prefix selects LINK or MAIL, and its
        // raw value is passed through as the icon color.
        val leadingIconData = inlineStyleModels.findLast { it.name.startsWith("iconOpenUrl") || it.name.startsWith(
                "iconMailTo") }?.let { style ->
            ActionText.LeadingIcon(
                id = if (style.name.startsWith("iconOpenUrl")) IconType.LINK else IconType.MAIL,
                color =  style.value
            )
        }
        // Each list attribute prepends its glyph to the result of the previous one, so with
        // several the last one's glyph ends up first. With no list attribute the fold returns
        // originalStringBuilder itself, which the addStyle calls below then modify.
        var inlineSpanStringBuilder = inlineStyleModels.asSequence()
            .filter { it.name == "list" }
            .fold(originalStringBuilder) { builder, style -> createListGlyphBuilder(builder, style) }
        // Only the last list attribute decides the hanging-indent ranges, and they are computed on
        // the text after all glyphs were prepended.
        var listParagraphStyles =
            inlineStyleModels.findLast { it.name == "list" }?.let { style ->
                createListMarkerSpans(
                    inlineSpanStringBuilder.toAnnotatedString(),
                    paragraphStyle,
                    style
                )
            }
        // Without a list attribute, the caller's paragraph style, if any, becomes a single range
        // over the whole text; if it is also null, no paragraph style is added.
        if (listParagraphStyles.isNullOrEmpty()) {
            paragraphStyle?.let {
                listParagraphStyles = listOf(
                    AnnotatedString.Range(it, 0, inlineSpanStringBuilder.length)
                )
            }
        }
        listParagraphStyles?.forEach {
            inlineSpanStringBuilder.addStyle(
                it.item, it.start, it.end
            )
        }

        // The number of characters the glyphs added. For example, original length 20 plus the
        // glyph "10." gives 23 and a shift of 3.
        val actionPositionShift = inlineSpanStringBuilder.length - originalStringBuilder.length
        return ActionText(
            inlineSpanStringBuilder.toAnnotatedString(),
            inlineActions.map {
                // With a shift of 3, an action at 4..8 moves to 7..11. An action starting at 0
                // keeps start 0, so it also covers the prepended glyph.
                it.copy(
                    start = if (it.start == 0) 0 else it.start + actionPositionShift,
                    end = it.end + actionPositionShift
                )
            },
            leadingIcon = leadingIconData
        )
    }

    private fun applyBackgroundColor(
        annotatedStringBuilder: AnnotatedString.Builder,
        inlineStyle: InlineStyleAttribute,
        styleModel: StyleBase,
    ) {
        // Background is applied only when styleModel.visible is true. An unparseable value adds
        // nothing, unlike applyColor, which falls back to a default.
        if (!styleModel.visible) return
        parseHexColor(inlineStyle.value)?.let {
            annotatedStringBuilder.addStyle(
                SpanStyle(background = Color(it)),
                inlineStyle.start,
                inlineStyle.end
            )
        }
    }

    private fun applyColor(
        annotatedStringBuilder: AnnotatedString.Builder,
        inlineStyle: InlineStyleAttribute,
        styleModel: StyleBase,
        defaultColor: Int,
    ) {
        // Color is applied only when styleModel.selected is true. An unparseable value still adds
        // a span using defaultColor, opaque black for "color" or 0xFFF2F2F2 for "dark-color".
        if (!styleModel.selected) return
        val color = parseHexColor(inlineStyle.value) ?: defaultColor
        annotatedStringBuilder.addStyle(
            SpanStyle(color = Color(color)), inlineStyle.start, inlineStyle.end
        )
    }

    private fun applyFontSize(
        annotatedStringBuilder: AnnotatedString.Builder,
        inlineStyle: InlineStyleAttribute,
        styleModel: StyleBase,
    ) {
        // Font size is applied only when styleModel.focusable is true. The value is read as a
        // plain number in sp, and a non-numeric value adds no span.
        if (!styleModel.focusable) return
        val fontSizeValue = inlineStyle.value.toFloatOrNull()
        fontSizeValue?.let {
            annotatedStringBuilder.addStyle(
                SpanStyle(fontSize = it.sp),
                inlineStyle.start,
                inlineStyle.end
            )
        }
    }

    private fun applyStyleSpans(
        annotatedStringBuilder: AnnotatedString.Builder,
        inlineStyles: List<InlineStyleAttribute>,
        styleModel: StyleBase,
        sdo: StyleDO?,
    ) {
        // Typeface spans are skipped entirely unless styleModel.clickable is true.
        if (!styleModel.clickable) return
        val fontProperties = inlineStyleFontParser.getFontProperties(
            text = annotatedStringBuilder.toAnnotatedString(),
            models = inlineStyles,
            sdo = sdo,
        )
        fontProperties.forEach { fontProperties ->
            applyTypeface(annotatedStringBuilder, fontProperties)
        }
    }

    private fun applyTypeface(
        annotatedStringBuilder: AnnotatedString.Builder,
        fontProperties: InlineStyleFontPropertiesHolder,
    ) {
        // Bold and italic are taken from the resolved typeface rather than from the requested
        // properties, so a family with no bold face produces no bold weight.
        val typeface = fontBuilder.getTypeface(
            fontProperties.fontName, fontProperties.fontWeight, fontProperties.fontStyle
        )
        // fontWeight is null when not bold, so an earlier weight on the range still shows.
        // fontStyle is always set, so Normal here clears any earlier italic on the same
        // characters.
        annotatedStringBuilder.addStyle(
            SpanStyle(
                fontWeight = if (typeface.isBold) FontWeight.Bold else null,
                fontStyle = if (typeface.isItalic) FontStyle.Italic else FontStyle.Normal,
                fontFamily = FontFamily(typeface)
            ),
            fontProperties.start,
            fontProperties.end
        )
    }

    /** Combines the requested decoration with decorations already set on exactly the same range. */
    private fun applyTextDecoration(
        annotatedStringBuilder: AnnotatedString.Builder,
        inlineStyle: InlineStyleAttribute,
    ) {
        // A later span's textDecoration replaces earlier ones over the same characters, so
        // existing decorations must be merged in. Only spans with exactly matching start and end
        // are found; merely overlapping ones are not.
        val existingDecorations = annotatedStringBuilder.toAnnotatedString().spanStyles
            .filter { it.start == inlineStyle.start && it.end == inlineStyle.end }
            .mapNotNull { it.item.textDecoration }
        // Values other than the two enum names, compared by their toString, add no span.
        when (inlineStyle.value) {
            TextDecorationType.UNDERLINE.toString() ->
                annotatedStringBuilder.addStyle(
                    SpanStyle(textDecoration = TextDecoration.combine(existingDecorations + TextDecoration.Underline)),
                    inlineStyle.start,
                    inlineStyle.end
                )

            TextDecorationType.LINE_THROUGH.toString() ->
                annotatedStringBuilder.addStyle(
                    SpanStyle(textDecoration = TextDecoration.combine(existingDecorations + TextDecoration.LineThrough)),
                    inlineStyle.start,
                    inlineStyle.end
                )
        }
    }

    /**
     * Values other than the three listed leave the text unchanged. The range refers to character
     * positions in the text as it stands after earlier transforms.
     */
    private fun applyTextTransform(inputText: String, inlineStyle: InlineStyleAttribute): String {
        return when (inlineStyle.value) {
            "capitalize" ->
                textCommonDelegate.capitalize(inputText, inlineStyle.start, inlineStyle.end)

            "lowercase" ->
                inputText.toLowerCaseRange(inlineStyle.start, inlineStyle.end)

            "uppercase" ->
                inputText.toUpperCaseRange(inlineStyle.start, inlineStyle.end)

            else -> inputText
        }
    }

    private fun String.toLowerCaseRange(start: Int, end: Int): String {
        // The range is clamped to the string. For example, "Hello World" with 6..20 clamps to
        // 6..11, and only "World" is rewritten.
        val validStart = start.coerceAtLeast(0)
        val validEnd = end.coerceAtMost(length)
        val substring = substring(validStart, validEnd)
        // A fixed locale is passed, so the result does not vary with the device's default locale.
        val lowerCased = substring.lowercase(Locale.CANADA_FRENCH)
        return replaceRange(validStart, validEnd, lowerCased)
    }

    private fun String.toUpperCaseRange(start: Int, end: Int): String {
        val validStart = start.coerceAtLeast(0)
        val validEnd = end.coerceAtMost(length)
        val substring = substring(validStart, validEnd)
        // Same clamping as toLowerCaseRange; only the substring inside the range is upper-cased,
        // and the rest of the string is kept as is.
        val upperCased = substring.uppercase(Locale.CANADA_FRENCH)
        return replaceRange(validStart, validEnd, upperCased)
    }

    private fun applyVerticalAlign(
        stringBuilder: AnnotatedString.Builder,
        inlineStyle: InlineStyleAttribute,
        fontSize: TextUnit
    ) {
        // valueOf throws for an unknown name; runCatching turns any such value, empty ones
        // included, into BASELINE.
        val alignment = runCatching {
            VerticalAlignment.valueOf(inlineStyle.value.uppercase(Locale.CANADA_FRENCH))
        }.getOrElse { VerticalAlignment.BASELINE }

        // Collected before the new span is added, so the span created below is not among them.
        val existingSpans =
            getNestedSpanStyles(
                stringBuilder,
                inlineStyle.start,
                inlineStyle.end
            )

        val currentSpan: SpanStyle = when (alignment) {
            // Subscript and superscript shrink the text to 70% of the base size. For example, the
            // default 14 sp becomes 9.8 sp.
            VerticalAlignment.SUB -> SpanStyle(
                fontSize = fontSize * 0.7f,
                baselineShift = BaselineShift.Subscript
            )

            VerticalAlignment.SUPER -> SpanStyle(
                fontSize = fontSize * 0.7f,
                baselineShift = BaselineShift.Superscript
            )

            VerticalAlignment.BASELINE -> SpanStyle(baselineShift = BaselineShift.None)
        }

        stringBuilder.addStyle(
            currentSpan,
            inlineStyle.start,
            inlineStyle.end
        )

        // A nested span has overridden the current tag, we have to adjust its font size
        existingSpans.forEach {
            // BASELINE changes no size, so nested spans keep their font sizes.
            if (alignment == VerticalAlignment.BASELINE) return@forEach
            // A nested 20 sp span would otherwise override the smaller size; scaled, it becomes 14
            // sp. The added span is clipped to the overlap with this tag's range.
            val newFontSize = it.item.fontSize * 0.7f
            stringBuilder.addStyle(
                SpanStyle(fontSize = newFontSize),
                it.start.coerceAtLeast(inlineStyle.start),
                it.end.coerceAtMost(inlineStyle.end)
            )
        }
    }

    /**
     * Creates paragraph styles giving list items a hanging indent.
     *
     * The text is split at the first left-to-right mark (\u200E): the part before it and the part
     * from it on get separate indents. Without such a mark one style covers the whole text.
     */
    private fun createListMarkerSpans(
        text: AnnotatedString,
        paragraphStyle: ParagraphStyle?,
        inlineStyle: InlineStyleAttribute,
    ): List<AnnotatedString.Range<ParagraphStyle>> {
        val spans = mutableListOf<AnnotatedString.Range<ParagraphStyle>>()
        // A glyph longer than one character reserves 65 px and a one-character glyph 50 px. This
        // is the same length test createListGlyphBuilder uses to choose the long or short key.
        val listGlyphWidth =
            if (inlineStyle.value.length > 1) {
                65
            } else {
                50
            }

        // The pixel width is converted to dp and then used as an sp amount for the indent.
        val indentSize = pxToDp(listGlyphWidth, context).sp
        val boundaryPosition: Int =
            text.indexOf(LTR_MARK) // boundary between glyph and content

        // No boundary found: one style for the whole text
        if (boundaryPosition == -1) {
            val textIndent =
                ParagraphStyle(
                    textIndent = TextIndent(firstLine = 0.sp, restLine = indentSize)
                )
            // merge lets this indent override any indent in the caller's style, including a
            // first-line indent from createTextIndentStyle; other properties such as line height
            // are kept.
            val finalStyle = paragraphStyle?.merge(textIndent) ?: textIndent
            spans.add(AnnotatedString.Range(finalStyle, 0, text.length))
            return spans
        }

        val glyphStyle =
            ParagraphStyle(
                textIndent = TextIndent(firstLine = 0.sp, restLine = indentSize) // glyph stays in 0..indent zone
            )

        val contentStyle =
            ParagraphStyle(
                textIndent = TextIndent(firstLine = indentSize, restLine = indentSize) // content pushed to start at indent
            )

        val glyphParagraphStyle = paragraphStyle?.merge(glyphStyle) ?: glyphStyle
        // The glyph range and the content range meet at the boundary without overlapping, and
        // together they cover the whole text from 0 to its length.
        spans.add(AnnotatedString.Range(glyphParagraphStyle, 0, boundaryPosition))

        val contentParagraphStyle = paragraphStyle?.merge(contentStyle) ?: contentStyle
        spans.add(AnnotatedString.Range(contentParagraphStyle, boundaryPosition, text.length))

        return spans
    }

    /**
     * Creates a builder starting with the list glyph as inline content, followed by the original text.
     *
     * Glyphs longer than one character use the long glyph key, others the short glyph key.
     */
    private fun createListGlyphBuilder(
        annotatedStringBuilder: AnnotatedString.Builder,
        inlineStyle: InlineStyleAttribute
    ): AnnotatedString.Builder {
        // Snapshotting keeps the existing spans. append then shifts them right by the glyph's
        // length, so they still cover the same characters.
        val originalText = annotatedStringBuilder.toAnnotatedString()
        val listGlyphBuilder = AnnotatedString.Builder("")
        if (inlineStyle.value.length > 1) {
            // The glyph text is added as the inline content's alternate text, so the builder's
            // length grows by the glyph's character count. buildInlineResult relies on this growth
            // to shift action positions.
            listGlyphBuilder.appendInlineContent(
                LONG_LIST_GLYPH_KEY,
                inlineStyle.value
            )
        } else {
            listGlyphBuilder.appendInlineContent(
                SHORT_LIST_GLYPH_KEY,
                inlineStyle.value
            )
        }
        listGlyphBuilder.append(originalText)
        return listGlyphBuilder
    }
}
