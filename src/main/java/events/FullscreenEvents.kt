package events

/**
 * What on the home screen follows the fullscreen video's events (the screen kept on while one plays).
 */
interface FullscreenEvents
