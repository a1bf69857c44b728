package app.tracking

import logging.Logger

/**
 * Notes the reader's interactions with a story's modules in the log.
 */
object Tracker {

    fun trackToggle() {
        Logger.debug("Collapsible module toggled")
    }
}
