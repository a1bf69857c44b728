package app.style2

import app.style.StyleBase
import jalvero.starship.core.network.dataobject.InlineStyleDO
import jalvero.starship.core.network.dataobject.TextDO

internal fun TextDO.applyStyleConfig(styleConfig: StyleBase): TextDO {
    // Without a configured style the text is returned unchanged.
    val style = styleConfig.style ?: return this
    return copy(
        styles = styles.mergeStyles(style)
    )
}

/**
 * Split this model into two [TextDO] variants based on the `dark-` prefix
 * in inline style names.
 *
 * - **First**: only the dark inline styles, or the other inline styles if no dark styles exist.
 * - **Second**: only the inline styles without the `dark-` prefix.
 */
internal fun TextDO.splitInlineStylesByDarkMode(): Pair<TextDO, TextDO> {
    val (darkStyles, lightStyles) = inlineStyles.orEmpty()
        .partitionDarkStyles()

    // When no dark- entries exist, the dark variant keeps the light styles.
    val darkVariant = copy(inlineStyles = darkStyles.ifEmpty { lightStyles })
    val lightVariant = copy(inlineStyles = lightStyles)
    return darkVariant to lightVariant
}

private fun List<InlineStyleDO>.partitionDarkStyles(): Pair<List<InlineStyleDO>, List<InlineStyleDO>> {
    // A null name counts as non-dark.
    return partition { it.n.orEmpty().startsWith(prefix = "dark-") }
}
