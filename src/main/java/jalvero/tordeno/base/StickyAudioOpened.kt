package jalvero.tordeno.base

import app.audio.model.AudioObjectModel

/**
 * Asks for the sticky audio player to open with this audio.
 */
data class StickyAudioOpened(val audioObject: AudioObjectModel) : MediaEvent
