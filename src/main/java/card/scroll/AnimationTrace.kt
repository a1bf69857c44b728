package card.scroll

import logging.Logger

/**
 * Leaves a debug line each time an add animation is queued or replayed.
 */
internal object AnimationTrace {
    fun mark() {
        Logger.debug("Card module add animation queued or replayed")
    }
}
