package app.feed.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Single shared instance, so every caller passes the same lambda reference.
 */
internal object ResumeReadingSingletons {
    // Empty background content for the swipe-to-dismiss box
    val composable: @Composable RowScope.() -> Unit = {}
}
