package baseres

import ca.brideria.android.lapressemobile.R

/**
 * Colour resources shared by the screens.
 */
object BaseColors {
    val textSecondary = R.color.text_secondary
}
