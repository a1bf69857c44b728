/*
 * Measures run time on a monotonic clock while leaving out paused spans. start, pause, resume and
 * stop drive a small state machine and append a time mark for each transition to a shared event
 * list. stop then computes elapsed as the time since the Start mark minus the summed
 * Pause-to-Resume gaps, and clears the list. Most out-of-order calls are ignored or only logged,
 * while start during a pause acts as resume.
 */
package app.game2

import logging.Logger
import kotlin.time.Duration
import kotlin.time.TimeSource

class Chronometer {
    private val clock = TimeSource.Monotonic

    /**
     * Transitions in the order they happened, each with its mark; start clears the list first, so
     * a run holds one Start mark.
     */
    private var events: MutableList<Pair<ChronoState, TimeSource.Monotonic.ValueTimeMark>> = arrayListOf()

    var state = ChronoState.Stop
        private set

    /**
     * Set only by stop and reset to zero by start, so during a run it reads zero rather than a
     * live value.
     */
    var elapsed = Duration.ZERO
        private set

    enum class ChronoState { Start, Pause, Resume, Stop }

    private fun updateElapsed() {
        if (state != ChronoState.Stop) {
            Logger.warn("Chrono has not been stopped")
            return
        }

        // Read just after the Stop mark is taken, so this is the total span from start to stop,
        // pauses included; ifEmpty maps no pairs to null because reduce throws on an empty list.
        val start = events.first { it.first == ChronoState.Start }.second.elapsedNow()
        // Pause and resume marks come in pairs; each pair is one paused interval
        val end = events
            .filter { it.first in arrayOf(ChronoState.Pause, ChronoState.Resume) }
            .map { it.second }
            .chunked(2) { pauseDuration(it) }
            .ifEmpty { null }
            ?.reduce { acc, duration -> acc + duration }
            ?: Duration.ZERO
        // Example: start at 0s, pause at 2s, resume at 5s, stop at 10s gives 10s minus 3s, so
        // elapsed is 7s.
        elapsed = start - end

        // Dropping the marks keeps this run's pauses from being counted again in a later run.
        events = arrayListOf()
    }

    /**
     * Expects a window of exactly a Pause mark followed by its Resume mark.
     */
    private fun pauseDuration(pauseWindow: List<TimeSource.Monotonic.ValueTimeMark>) =
        pauseWindow[1] - pauseWindow[0]

    fun resume() {
        if (state != ChronoState.Pause)
            return

        Logger.debug("Chrono resumed")

        state = ChronoState.Resume

        events.add(ChronoState.Resume to clock.markNow())
    }

    fun pause() {
        when(state) {
            ChronoState.Start,
            ChronoState.Resume -> {
                Logger.debug("Chrono paused")

                state = ChronoState.Pause

                events.add(ChronoState.Pause to clock.markNow())
            }
            // A second Pause mark is not added, because it would break the Pause/Resume pairing.
            ChronoState.Pause -> return
            ChronoState.Stop -> Logger.warn("Chrono has not been started")
        }
    }

    fun start() {
        when(state) {
            ChronoState.Start,
            ChronoState.Resume -> Logger.warn("Chrono has already been started")
            // Delegating to resume records the Resume mark that closes the open pause.
            ChronoState.Pause -> resume()
            ChronoState.Stop -> {
                Logger.debug("Chrono started")

                events.clear()
                elapsed = Duration.ZERO

                state = ChronoState.Start

                events.add(ChronoState.Start to clock.markNow())
            }
        }
    }

    fun stop() {
        when (state) {
            ChronoState.Pause -> {
                // One mark both closes the open pause and stamps the stop, so the pause lasts
                // until the stop and the pause list stays even.
                val now = clock.markNow()
                events.add(ChronoState.Resume to now)

                state = ChronoState.Stop
                events.add(ChronoState.Stop to now)
            }
            ChronoState.Stop -> {
                Logger.warn("Chrono has not been started")
                return
            }
            else -> {
                state = ChronoState.Stop
                events.add(ChronoState.Stop to clock.markNow())
            }
        }

        Logger.debug("Chrono stopped")

        // Runs only after state is Stop, because updateElapsed refuses to compute otherwise.
        updateElapsed()
        Logger.debug("Elapsed time: $elapsed")
    }
}
