package jalvero.tordeno.base

/**
 * Sent when the fullscreen photo animation of the card with this tag has ended.
 */
data class PhotoFullscreenAnimationEnded(val tag: String) : CardEvent
