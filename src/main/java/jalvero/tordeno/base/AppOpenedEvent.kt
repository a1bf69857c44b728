package jalvero.tordeno.base

import app.analytics2.LinkSource

/**
 * Sent when the app is opened, with how it was opened.
 */
data class AppOpenedEvent(val source: LinkSource) : GlobalEvent
