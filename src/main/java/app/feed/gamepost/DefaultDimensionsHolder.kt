/*
 * Static composition local supplying promoted-post dimensions, defaulting to
 * PromotePostDimensions.defaultDimensions() when nothing provides one.
 */
package app.feed.gamepost

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val defaultDimensions: ProvidableCompositionLocal<PromotePostDimensions> = staticCompositionLocalOf {
    PromotePostDimensions.defaultDimensions()
}
