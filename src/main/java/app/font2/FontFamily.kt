/*
 * Closed set of the app's font families. Roboto is itself a sealed class whose subtypes pick
 * variants, and its companion stands for the plain face.
 */
package app.font2

sealed interface FontFamily {
    object Calluna : FontFamily

    object Rubrik : FontFamily

    object Sentinel : FontFamily

    object Verlag : FontFamily

    object ZapfDingbats : FontFamily

    object BrandStar : FontFamily

    object Symbols : FontFamily

    sealed class Roboto : FontFamily {
        data object Condensed : Roboto()

        data object Serif : Roboto()

        data object Slab : Roboto()

        // The plain Roboto family is the companion itself.
        companion object : Roboto()
    }
}
