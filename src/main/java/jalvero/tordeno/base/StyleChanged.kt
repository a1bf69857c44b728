package jalvero.tordeno.base

/**
 * Sent when the app's style (theme) changes.
 */
data class StyleChanged(val style: String) : GlobalEvent
