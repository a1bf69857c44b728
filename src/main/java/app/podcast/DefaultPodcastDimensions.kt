/*
 * Provides PodcastDimensions preset values through a static composition local.
 */
package app.podcast

import androidx.compose.runtime.staticCompositionLocalOf

val defaultPodcastDimensions = staticCompositionLocalOf { PodcastDimensions.defaultPodcastDimensions() }
