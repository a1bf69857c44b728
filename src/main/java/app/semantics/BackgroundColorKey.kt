package app.semantics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * The background colour a composable resolved, exposed in its semantics so tests can read it.
 */
val BackgroundColorKey = SemanticsPropertyKey<Color>("BackgroundColor")
