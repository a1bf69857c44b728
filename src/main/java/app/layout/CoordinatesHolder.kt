package app.layout

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * One layout pass's coordinates. A new holder each pass, so a state flow emits even when the
 * coordinates object is the same.
 */
class CoordinatesHolder(val value: LayoutCoordinates)
