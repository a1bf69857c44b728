package app.analytics4

import context.event.BaseEvent

/**
 * An analytics provider that events are dispatched to; the configuration file enables events by provider name.
 */
interface AnalyticsEvent {
    val providerName: String

    fun track(event: BaseEvent)
}
