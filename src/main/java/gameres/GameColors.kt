package gameres

import ca.brideria.android.lapressemobile.R

/**
 * Colour resources of the game screens.
 */
object GameColors {
    val archiveProgressBackground = R.color.game_archive_progress_background
    val archiveProgressDivider = R.color.game_archive_progress_divider
}
