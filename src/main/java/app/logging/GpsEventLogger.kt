/*
 * Passes events to the analytics client only when the name contains "gps" and the configured
 * primary threshold is at most 0.0001. All other events are dropped.
 */
package app.logging

import analytics.AnalyticsClient
import android.content.Context
import android.os.Bundle
import config.LocationConfig

class GpsEventLogger(context: Context) {

    companion object {
        // Evaluated once when the class is loaded
        private val gpsAccurate = LocationConfig.PRIMARY_THRESHOLD_METERS <= 0.0001
    }

    private val analytics = AnalyticsClient(context)

    /**
     * A null name never matches, and the match is case-sensitive.
     */
    private fun isGpsEvent(eventName: String?) = eventName?.contains("gps") ?: false

    fun logEvent(eventName: String?, params: Bundle?) {
        if (gpsAccurate && isGpsEvent(eventName)) analytics.logEvent(eventName, params)
    }
}
