package app.engagement

import app.analytics4.CustomerEngagementEvent
import app.analytics4.EngagementAnalyticsService
import app.braze.BrazeManager2

/**
 * Publishes customer engagement events to Braze as custom events, named and with properties as
 * the event holds them.
 */
class BrazeEngagementReporter(private val brazeManager: BrazeManager2) : EngagementAnalyticsService {
    override fun publish(event: CustomerEngagementEvent) {
        brazeManager.logEvent(event.name, event.parameters)
    }
}
