/*
 * Creates TimeBarProgressDelegate instances. Each call builds a new one, which registers its
 * listeners and runs a first update while it is constructed.
 */
package app.videoads

import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar

class TimeBarProgressDelegateFactory() {
    fun createProgressDelegate(
        controlPanel: ViewGroup,
        exoPlayer: ExoPlayer,
        durationView: TextView,
        positionView: TextView,
        timeBar: DefaultTimeBar,
        onScrubMovedListener: TimeBarProgressDelegate.OnScrubMovedListener
    ): TimeBarProgressDelegate {
        // Arguments pass straight through in constructor order.
        return TimeBarProgressDelegate(
            controlPanel,
            exoPlayer,
            durationView,
            positionView,
            timeBar,
            onScrubMovedListener
        )
    }
}
