package jalvero.tordeno.base

/**
 * Sent when a fullscreen ad is shown.
 */
data class FullscreenAdDisplayed(val requestTime: String) : GlobalEvent
