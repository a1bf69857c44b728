package app.analytics2

import ca.brideria.android.lapressemobile.R

/**
 * Bundled pictures: the task description's icon and the placeholder drawn in previews.
 */
object BundledDrawables {
    val taskDescriptionIcon = R.drawable.task_description_icon
    val previewPlaceholder = R.drawable.game_placeholder
}
