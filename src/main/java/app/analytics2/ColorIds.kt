package app.analytics2

import ca.brideria.android.lapressemobile.R

/**
 * Colour resources of the activities' task description.
 */
object ColorIds {
    val taskDescriptionColor = R.color.colorPrimary
}
