package jalvero.tordeno.game.ui.archives

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local, so only a changed provided value recomposes its readers; this default applies
 * with no provider above.
 */
val DefaultSelteViaDimensions = staticCompositionLocalOf {
    SelteViaDimensions.defaultSelteViaDimensions()
}
