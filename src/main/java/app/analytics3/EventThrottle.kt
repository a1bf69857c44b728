package app.analytics3

import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import org.threeten.bp.Instant

class EventThrottle(
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper,
    private val preferenceService: PreferenceServiceImpl,
) {

    fun shouldSendEvent(eventName: String): Boolean {
        // This preference bypasses every limit, including for unconfigured events.
        if (preferenceService.isDisableFeedVisibleThrottle()) {
            return true
        }
        val config = remoteConfigurationValuesHelper.brazeAnalyticsSettings[eventName]
        // Events with no remote configuration are never throttled.
        return config == null
                || preferenceService.getLastEventTime(eventName).plus(config.interval).isBefore(Instant.now())
                || preferenceService.getEventCount(eventName) < config.limit
    }

    fun recordEvent(eventName: String) {
        // Unconfigured events keep no count or time.
        val config = remoteConfigurationValuesHelper.brazeAnalyticsSettings[eventName] ?: return

        // If the event count is below the limit, increment the count
        if (preferenceService.getEventCount(eventName) < config.limit) {
            preferenceService.setEventCount(eventName, preferenceService.getEventCount(eventName) + 1)
        } else {
            // If the event count has reached the limit, restart the count with this event and update the last event time
            preferenceService.setLastEventTime(eventName, Instant.now())
            preferenceService.setEventCount(eventName, 1)
        }
    }
}
