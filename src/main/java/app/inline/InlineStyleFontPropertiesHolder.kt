/*
 * The resolved font family, weight and style for one span of text.
 */
package app.inline

data class InlineStyleFontPropertiesHolder(
    val start: Int,
    val end: Int,
    val fontName: String?,
    val fontWeight: String?,
    val fontStyle: String?
)
