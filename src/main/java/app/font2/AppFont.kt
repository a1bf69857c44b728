package app.font2

/** The faces the screens name by role. */
sealed class AppFont(val family: FontFamily) {
    object Regular : AppFont(FontFamily.Roboto)

    object Heading : AppFont(FontFamily.Sentinel)

    object Roboto : AppFont(FontFamily.Roboto)

    object Rubrik : AppFont(FontFamily.Rubrik)

    object Primary {
        object Regular : AppFont(FontFamily.Roboto)
    }
}
