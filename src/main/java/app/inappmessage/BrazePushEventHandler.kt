package app.inappmessage

import com.braze.events.BrazePushEvent
import logging.Logger

/**
 * Receives the push events Braze reports once BrazeManager has subscribed to them: a Braze push
 * received, opened or deleted. Braze shows and opens its pushes itself; each event is logged.
 */
class BrazePushEventHandler {
    fun handlePushEvent(event: BrazePushEvent) {
        Logger.log("Braze push ${event.eventType}: campaign ${event.notificationPayload.campaignId}")
    }
}
