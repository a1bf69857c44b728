package app.podcast

import ca.brideria.android.lapressemobile.R

/**
 * Icons of the podcast module's player.
 */
object PodcastIcons {
    val play = R.drawable.ic_play_balado
    val pause = R.drawable.ic_pause_balado
    val check = R.drawable.ic_podcast_check
}

/**
 * The player's seek icons (15 seconds back and forward).
 */
object PlayerIcons {
    val seekBack = R.drawable.ic_seek_backward_15
    val seekForward = R.drawable.ic_seek_forward_15
}
