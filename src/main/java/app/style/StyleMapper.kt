package app.style

import android.content.Context
import android.graphics.Color
import spacing.Padding
import spacing.SpacingParser
import jalvero.starship.core.network.dataobject.GradientDO
import jalvero.starship.core.network.dataobject.NoneAutoOption
import jalvero.starship.core.network.dataobject.PositionDirection
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.ui.widget.BorderData
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import app.style2.resolveBackgroundColor
import app.style2.resolveBorderColor
import app.style2.resolveColor
import app.style2.resolveDarkGradientColors
import app.imageloading.isNullOrTransparent
import app.imageloading.parseHexColor

/**
 * Maps StyleDO data objects to StyleModel instances
 * Handles parsing of string values (colors, spacing), gradient building and style merging
 */
class StyleMapper(context: Context) {

    /**
     * Extract container style
     *
     * @param globalStyle The style DO of the container
     * @param parentBackgroundColor Background color used when the style defines none
     * @param darkMode Whether dark mode is active
     */
    fun extractContainerStyle(
        globalStyle: StyleDO?,
        parentBackgroundColor: Int?,
        styleConfig: StyleBase = StyleBase.ClearedStyle,
        darkMode: Boolean
    ): StyleModel {
        // Without a style, only the parent background survives; opacity, border and padding take
        // StyleModel defaults.
        if (globalStyle == null) return StyleModel(backgroundColor = parentBackgroundColor)
        // A missing or unparseable background falls back to the parent color, even when that is
        // null.
        val backgroundColor = parseHexColor(globalStyle.resolveBackgroundColor(darkMode)) ?: parentBackgroundColor
        return StyleModel(
            backgroundColor = backgroundColor,
            border = createBorder(globalStyle, darkMode),
            opacity = globalStyle.opacity ?: 1.0f,
            animation = parseAnimation(globalStyle.animationName),
            gradient = globalStyle.gradient?.let { buildGradient(it, darkMode) },
            isHyphenationEnabled = globalStyle.hyphens == NoneAutoOption.AUTO,
            padding = resolvePadding(globalStyle.padding, styleConfig),
            color = parseHexColor(globalStyle.resolveColor(darkMode)) ?: Color.BLACK
        )
    }

    /**
     * Assemble a StyleModel from an element style.
     * Background and text colors fall back to the parent container style.
     *
     * @param elementStyle The element-specific style DO
     * @param parentContainerStyle The style of the parent container
     * @param darkMode Whether dark mode is active
     */
    fun assembleWith(
        elementStyle: StyleDO?,
        parentContainerStyle: StyleModel = StyleModel.default,
        styleConfig: StyleBase = StyleBase.ClearedStyle,
        darkMode: Boolean
    ): StyleModel {
        // Without an element style, only background and text color are inherited from the parent.
        if (elementStyle == null) return StyleModel(
            backgroundColor = parentContainerStyle.backgroundColor,
            color = parentContainerStyle.color
        )

        val border = createBorder(elementStyle, darkMode)
        val animation = parseAnimation(elementStyle.animationName)
        val bgColorMerged = elementStyle.resolveBackgroundColor(darkMode)
        val bgColorParsed = parseHexColor(bgColorMerged)
        // Unlike extractContainerStyle, a color that isNullOrTransparent() accepts also falls back
        // to the parent background.
        val backgroundColor = bgColorParsed.takeUnless { isNullOrTransparent(it) } ?: parentContainerStyle.backgroundColor
        val color = parseHexColor(elementStyle.resolveColor(darkMode)) ?: parentContainerStyle.color
        val opacity = elementStyle.opacity ?: 1.0f
        val gradient = elementStyle.gradient?.let { buildGradient(it, darkMode) }
        val autoHyphens = elementStyle.hyphens == NoneAutoOption.AUTO
        val padding = resolvePadding(elementStyle.padding, styleConfig)

        return StyleModel(
            backgroundColor = backgroundColor,
            border = border,
            color = color,
            opacity = opacity,
            animation = animation,
            gradient = gradient,
            isHyphenationEnabled = autoHyphens,
            padding = padding,
            minHeight = elementStyle.minHeight,
            borderRadius = elementStyle.borderRadius ?: 0.0f,
            colorScheme = ColorScheme.fromValue(elementStyle.colorScheme)
        )
    }

    /**
     * Merge two styles: non-null values of [style] take precedence over those of [fallback].
     * Border color, border width, margin and padding are never taken from [fallback].
     */
    fun mergeStyles(style: StyleDO?, fallback: StyleDO?): StyleDO? {
        if (fallback == null) return style
        // Without a style, fallback is used minus its border color, border width, margin and
        // padding.
        if (style == null) return fallback.copy(
            borderColor = null,
            darkBorderColor = null,
            borderWidth = null,
            margin = null,
            padding = null
        )

        // Arguments are copied by name through reflection; every constructor parameter needs a
        // same-named member property, otherwise this throws IllegalStateException.
        val properties = StyleDO::class.memberProperties.associateBy { it.name }
        val constructor = StyleDO::class.primaryConstructor
            ?: throw IllegalArgumentException("Merge type must have a primary constructor")
        val arguments = constructor.parameters.associateWith { parameter ->
            val property = properties[parameter.name]
                ?: throw IllegalStateException("No declared member property found with name '${parameter.name}'")
            // A non-null value of style wins; fallback is used only where style's property is
            // null.
            property.get(style) ?: property.get(fallback)
        }
        val merged = constructor.callBy(arguments)

        // Box fields are forced back to style's values, even null, so fallback never supplies
        // them.
        return merged.copy(
            borderColor = style.borderColor,
            darkBorderColor = style.darkBorderColor,
            borderWidth = style.borderWidth,
            margin = style.margin,
            padding = style.padding
        )
    }

    // ==================== Private Helpers ====================

    private fun resolvePadding(padding: String?, styleConfig: StyleBase): Padding {
        // Missing or unparseable padding yields an empty box; padding is dropped entirely when
        // applyPadding is false.
        return if (styleConfig.pressed) SpacingParser.parse(padding, density).orDefaultBox() else Padding.empty()
    }

    private fun createBorder(style: StyleDO, darkMode: Boolean): BorderData {
        val borderColor = parseHexColor(style.resolveBorderColor(darkMode)) ?: Color.BLACK

        // Margin and border width are parsed as four-sided boxes in pixels; radius is scaled by
        // density, unlike borderRadius in assembleWith.
        return BorderData(
            color = borderColor,
            margin = SpacingParser.parse(style.margin, density) ?: Padding.empty(),
            strokeWidth = SpacingParser.parse(style.borderWidth, density) ?: Padding.empty(),
            borderRadius = style.borderRadius?.let { it * density }
        )
    }

    private fun parseAnimation(animationName: String?): AnimationType {
        // Only "scale" is recognized; null or any other name gives NONE.
        return when (animationName) {
            "scale" -> AnimationType.SCALE
            else -> AnimationType.NONE
        }
    }

    private fun buildGradient(gradientDO: GradientDO, darkModeEnabled: Boolean): GradientModel {
        val type = GradientModel.GradientType.fromValue(gradientDO.type)
        val direction = gradientDO.direction
        // For a few gradient combinations, the order of colors need to be reversed
        val shouldReverse = type == GradientModel.GradientType.LINEAR &&
            (direction == PositionDirection.LEFT || direction == PositionDirection.DOWN)

        // An unparseable color becomes 0, so the list keeps one entry per location.
        val colors = gradientDO.resolveDarkGradientColors(darkModeEnabled).map { colorHex ->
            parseHexColor(colorHex) ?: 0
        }.toMutableList()

        if (shouldReverse) colors.reverse()

        // Reversed locations are mirrored to keep stops in place: [0, 0.3, 1] becomes [0, 0.7, 1].
        val locations = gradientDO.locations.takeIf { !shouldReverse } ?: gradientDO.locations.reversed().map { 1 - it }

        return GradientModel(
            colors = colors,
            locations = locations,
            direction = direction,
            type = type,
        )
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Display density converts style values into pixels.
     */
    private val density: Float = context.resources.displayMetrics.density
}
