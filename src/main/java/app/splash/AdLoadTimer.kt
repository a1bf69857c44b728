/*
 * Measures how long a fullscreen ad takes to load and reports either that duration or a loading
 * error through the AppEventBus it is given. markStart records the start time, and
 * reportLoadDuration measures from it, so markStart must come first. Otherwise startTime is still
 * 0.
 */
package app.splash

import errors.getType
import jalvero.tordeno.ad.exception.NativeAdLoadingException
import jalvero.tordeno.base.AppEventBus
import org.threeten.bp.Instant

class AdLoadTimer (private val navigationDirector: AppEventBus) {
    private var startTime = 0L
    private var endTime = 0L

    /**
     * The duration is emitted as a millisecond string, for example a start of 1000 and an end of
     * 3500 give "2500".
     */
    fun reportLoadDuration() {
        endTime = Instant.now().toEpochMilli()
        val loadDuration: String = (endTime - startTime).toString()
        navigationDirector.emitFullscreenAdDisplayed(loadDuration)
    }

    fun onError(e: Throwable) {
        if (e is NativeAdLoadingException) {
            // Errors with codes 3 and 9 are not reported
            when (e.code) {
                3,
                9 -> Unit
                else -> navigationDirector.emitFullscreenAdLoadingError(
                    e.code.toString(),
                    e.type,
                    e.description
                )
            }
        } else {
            // Errors that are not NativeAdLoadingException use code "-1" and an empty message when
            // the Throwable's message is null.
            navigationDirector.emitFullscreenAdLoadingError(
                "-1",
                e.getType(),
                e.message ?: ""
            )
        }
    }

    fun markStart() {
        startTime = Instant.now().toEpochMilli()
    }

    companion object
}
