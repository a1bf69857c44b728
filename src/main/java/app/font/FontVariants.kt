package app.font

/** The faces a font name takes when bold, italic, or both. */
data class FontVariants(
    val bold: String,
    val italic: String,
    val boldItalic: String,
)
