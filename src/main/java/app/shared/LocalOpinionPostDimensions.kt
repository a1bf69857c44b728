package app.shared

import androidx.compose.runtime.staticCompositionLocalOf
import app.article.CarouselBlock2

/**
 * The opinion posts' sizes, which a carousel provides for its decoration style; the NORMAL style's
 * without a provider.
 */
val LocalOpinionPostDimensions = staticCompositionLocalOf {
    OpinionPostDimensions.create(CarouselBlock2.DecorationStyle.NORMAL)
}
