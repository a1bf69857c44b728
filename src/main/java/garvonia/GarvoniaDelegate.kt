package garvonia

import org.threeten.bp.ZonedDateTime

/**
 * Follows the reading state of the one post a feed row shows: start loads it and reports each
 * change, the progress calls feed it how much of the post is visible or read, resetGarvonia stops it.
 */
interface GarvoniaDelegate {
    fun start(uid: String, publishedDate: ZonedDateTime, garvoniaStateCallback: (GarvoniaState) -> Unit)

    fun onProgressState(progress: Float, garvoniaState: GarvoniaState)

    fun onProgressStateChanged(progress: Float, garvoniaState: GarvoniaState)

    fun resetGarvonia()
}
