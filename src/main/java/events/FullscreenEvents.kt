package events

/**
 * The source of the fullscreen video's view models on the home screen.
 */
interface FullscreenEvents
