package app.audio.model

import uh0.d_2

class AudioTimeFormatter : PhotoModuleModel {

    fun formatDuration(duration: Long): String {
        return formatTime(d_2.h(duration).f().toInt())
    }

    fun formatTime(duration: Int): String {
        val d = d_2.j(duration)
        // Uses two zero-padded fields when d.m() is below 1; otherwise three, with the first
        // unpadded.
        return if (d.m() < 1) {
            "%02d:%02d".format(d.p(), d.r())
        } else {
            "%1d:%02d:%02d".format(d.m(), d.p(), d.r())
        }
    }

    override fun percentOf(current: Float, total: Float): Float {
        // A zero total returns 0 instead of dividing by zero. For example, 30 of 120 gives 25.
        return if (total == 0f) 0f else (current / total) * 100
    }

    companion object
}
