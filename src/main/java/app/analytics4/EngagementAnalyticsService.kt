package app.analytics4

/**
 * The customer engagement service that BrazeAnalytics publishes its events to.
 */
interface EngagementAnalyticsService {
    fun publish(event: CustomerEngagementEvent)
}
