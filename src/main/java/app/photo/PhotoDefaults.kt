package app.photo

/**
 * The theme of a photo that has no texts of its own (a podcast's or an author's picture).
 */
object PhotoDefaults {
    fun defaultColors(): PhotoTheme = PhotoTheme()

    fun defaultTheme(): PhotoTheme = PhotoTheme()
}
