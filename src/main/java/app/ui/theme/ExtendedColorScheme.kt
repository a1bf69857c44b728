package app.ui.theme

import androidx.compose.ui.graphics.Color

/** A colour role's tints; the admin's feature switches fill a selected segment with the lightest. */
data class ColorFamily(val lightest: Color)

/** Colours beyond Material's scheme: the states of the admin's feature switches (on, off). */
data class ExtendedColorScheme(val switchEnabled: ColorFamily, val switchDisabled: ColorFamily)
