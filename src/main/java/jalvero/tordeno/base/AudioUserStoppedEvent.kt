package jalvero.tordeno.base

/**
 * Has no data; sent when the user stops the audio.
 */
data object AudioUserStoppedEvent : CardEvent
