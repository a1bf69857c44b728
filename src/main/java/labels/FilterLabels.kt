package labels

import ca.brideria.android.lapressemobile.R

/**
 * String resources naming the game archive's progress filters.
 */
object FilterLabels {
    val gameFilterAny = R.string.game_archive_all
    val gameFilterUnplayed = R.string.game_archive_unplayed
    val gameFilterInProgress = R.string.game_archive_in_progress
    val gameFilterCompleted = R.string.game_archive_completed
}
