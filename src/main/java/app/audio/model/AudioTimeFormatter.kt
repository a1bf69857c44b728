/*
 * Turns millisecond or second counts into clock-style text and works out progress percentages.
 */
package app.audio.model

import org.threeten.bp.Duration

class AudioTimeFormatter : PhotoModuleModel {

    fun formatDuration(duration: Long): String {
        // Milliseconds are cut down to whole seconds, so 1999 gives 00:01.
        return formatTime(Duration.ofMillis(duration).seconds.toInt())
    }

    /**
     * Under an hour the result is mm:ss, so 75 gives 01:15; otherwise it is h:mm:ss, so 3725 gives
     * 1:02:05.
     */
    fun formatTime(duration: Int): String {
        val d = Duration.ofSeconds(duration.toLong())
        return if (d.toHours() < 1) {
            "%02d:%02d".format(d.toMinutesPart(), d.toSecondsPart())
        } else {
            "%1d:%02d:%02d".format(d.toHours(), d.toMinutesPart(), d.toSecondsPart())
        }
    }

    override fun percentOf(current: Float, total: Float): Float {
        // A zero total gives 0 instead of dividing by zero.
        return if (total == 0f) 0f else (current / total) * 100
    }

    companion object
}
