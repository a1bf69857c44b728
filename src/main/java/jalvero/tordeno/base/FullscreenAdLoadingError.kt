package jalvero.tordeno.base

/**
 * Sent when a fullscreen ad fails to load.
 */
data class FullscreenAdLoadingError(
    val code: String,
    val type: String,
    val description: String
) : GlobalEvent
