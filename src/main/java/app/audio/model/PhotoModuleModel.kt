package app.audio.model

/**
 * Turns a playback position into a percentage of the whole (AudioTimeFormatter).
 */
interface PhotoModuleModel {
    fun percentOf(current: Float, total: Float): Float
}
