package app.profile.licenses

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local that falls back to the default dimensions when nothing is provided.
 */
internal val defaultDimensions = staticCompositionLocalOf(LicensesDimensions.Companion::defaultLicensesDimensions)
