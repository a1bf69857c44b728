/*
 * Turns a TextDO into a TextObjectModel that holds parallel light and dark versions of styled
 * text, container style and background. assembleWith applies the style config first, then splits
 * inline styles by dark mode and maps inline actions once. Each half of the split goes through
 * buildStyledText, which runs list handling, the whole-text case transform, the delegate's inline
 * transforms, inline styles and paragraph style in that order on one AnnotatedString.Builder.
 * Typography comes from createTextStyle, which falls back to TextStyleModel.default when there are
 * no styles. A null TextDO is passed on as null to each step rather than rejected.
 */
package app.textobject

import android.view.Gravity
import androidx.compose.ui.text.AnnotatedString
import app.font.TypefaceResolver
import app.font2.FontResolver
import app.inline.InlineActionModel as TextActionsData
import app.inline.InlineActionModelMapper
import app.inline.InlineStyleAttribute
import app.inline.InlineStyleModelAssembler
import app.style.StyleBase
import app.style.StyleMapper
import app.style.StyleModel
import app.style2.applyStyleConfig
import app.style2.splitInlineStylesByDarkMode
import app.style2.toBackgroundStyle
import app.text.inline.InlineStyleApplier
import textcommon.TextCommonDelegate
import java.util.Locale
import jalvero.starship.core.network.dataobject.ParagraphAlignment
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO
import jalvero.starship.core.network.dataobject.TextDecoration
import jalvero.starship.core.network.dataobject.TextTransform

open class TextAssembler(
    private val stylesDelegate: InlineStyleApplier,
    private val fontBuilder: TypefaceResolver,
    private val textCommonDelegate: TextCommonDelegate,
    private val styleModelAssembler: StyleMapper,
    private val inlineStyleModelAssembler: InlineStyleModelAssembler,
    private val inlineActionAssembler: InlineActionModelMapper
) {

    open fun assembleWith(
        tdo: TextDO?,
        parentContainerStyle: StyleModel = StyleModel.default,
        styleConfig: StyleBase = StyleBase.ClearedStyle,
        visible: Boolean = true,
        darkParentContainerStyle: StyleModel = StyleModel.placeholder
    ): TextObjectModel {
        // The style config is applied before anything else, so the dark split, the actions and the
        // text style all read the configured copy rather than the raw TextDO.
        val styledTdo = tdo?.applyStyleConfig(styleConfig)
        val darkModeStyles = styledTdo?.splitInlineStylesByDarkMode()
        // Actions are mapped once from the whole styled TextDO and shared by both the light and
        // the dark text.
        val actions = inlineActionAssembler.map(styledTdo)

        val textStyle = createTextStyle(styledTdo?.styles, styleConfig)

        // Light and dark container styles are built independently, each against its own parent.
        // Both backgrounds read the same styled StyleDO and differ only in which container border
        // they receive.
        val containerStyle = styleModelAssembler.assembleWith(
            elementStyle = darkModeStyles?.first?.styles,
            parentContainerStyle = parentContainerStyle,
            styleConfig = styleConfig,
            darkMode = false
        )

        val darkContainerStyle = styleModelAssembler.assembleWith(
            elementStyle = darkModeStyles?.second?.styles,
            parentContainerStyle = darkParentContainerStyle,
            styleConfig = styleConfig,
            darkMode = true
        )

        // The split gives (dark, light), so the light text is built from the second half.
        return TextObjectModel(
            text = buildStyledText(darkModeStyles?.second, actions, styleConfig),
            darkText = buildStyledText(darkModeStyles?.first, actions, styleConfig),
            textStyleModel = textStyle,
            isVisible = visible,
            style = containerStyle,
            darkStyle = darkContainerStyle,
            background = styledTdo?.styles?.toBackgroundStyle(containerStyle.border),
            darkBackground = styledTdo?.styles?.toBackgroundStyle(darkContainerStyle.border)
        )
    }

    private fun buildStyledText(
        tdo: TextDO?,
        actions: List<TextActionsData>,
        styleConfig: StyleBase
    ): ActionText {
        // Inline styles come from this half of the split, so light and dark text can carry
        // different inline styles over the same shared actions.
        val inlineStyles = inlineStyleModelAssembler.assemble(tdo)
        val rawText = tdo?.text.orEmpty()
        // Replacing each newline with a single character keeps the string length unchanged, so the
        // inline style offsets computed above still line up.
        val directedText = applyListDirection(rawText, inlineStyles)
        val transformed = tdo?.styles.applyTextTransform(directedText)
        val processedText = stylesDelegate.applyTextTransforms(transformed, inlineStyles)
        // The builder is shared by applyInlineStyles and createParagraphStyle, so the paragraph
        // style is computed only after the inline styles have been written into it.
        val builder = AnnotatedString.Builder(processedText)

        stylesDelegate.applyInlineStyles(
            annotatedStringBuilder = builder,
            inlineStyles = inlineStyles,
            styleModel = styleConfig,
            sdo = tdo?.styles
        )

        return stylesDelegate.buildInlineResult(
            originalStringBuilder = builder,
            inlineStyleModels = inlineStyles,
            inlineActions = actions,
            paragraphStyle = stylesDelegate.createParagraphStyle(
                annotatedStringBuilder = builder,
                styleModel = styleConfig,
                sdo = tdo?.styles
            )
        )
    }

    private fun createTextStyle(styleDO: StyleDO?, styleConfig: StyleBase): TextStyleModel =
        styleDO?.let {
            TextStyleModel(
                typeface = fontBuilder.getTypeface(
                    it.fontFamily, it.fontWeight, it.fontStyle
                ),
                fontSize = it.fontSize ?: 14f,
                horizontalTextAlign = it.textAlign.toGravity(),
                textDecoration = it.textDecoration ?: TextDecoration.NONE,
                lineHeightProportion = if (styleConfig.hidden) {
                    it.lineHeight
                } else {
                    null
                },
                fontDescription = FontResolver.fromStyle(it),
                verticalAlign = it.verticalAlign
            )
        } ?: TextStyleModel.default

    private fun StyleDO?.applyTextTransform(value: String): String =
        when (this?.textTransform) {
            // Case changes use the device default locale, so the same input can give different
            // results on devices with different locales.
            TextTransform.UPPERCASE -> value.uppercase(Locale.getDefault())
            TextTransform.LOWERCASE -> value.lowercase(Locale.getDefault())
            // CAPITALIZE is delegated over the whole range from 0 to the length; a null StyleDO or
            // a null transform leaves the text unchanged.
            TextTransform.CAPITALIZE -> textCommonDelegate.capitalize(
                value, 0, value.length
            )

            else -> value
        }

    // Inside lists, line breaks are replaced by left-to-right marks
    private fun applyListDirection(text: String, styles: List<InlineStyleAttribute>): String {
        // An empty style list skips the scan. Otherwise a single style named exactly "list"
        // triggers the replacement across the entire string, not only within that style's range.
        if (styles.isEmpty()) return text
        return when {
            styles.any { it.name == "list" } -> {
                text.replace("\n", "\u200E")
            }

            else -> text
        }
    }

    /**
     * RIGHT maps to END and CENTER maps to CENTER; every other value, including null, gives START.
     */
    private fun ParagraphAlignment?.toGravity(): Int =
        when (this) {
            ParagraphAlignment.RIGHT -> Gravity.END
            ParagraphAlignment.CENTER -> Gravity.CENTER
            else -> Gravity.START
        }
}
