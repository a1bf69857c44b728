// Stand-in for com.snowplowanalytics.snowplow.configuration.TrackerConfiguration (Snowplow tracker v2+ API, not served).
// The stand-in has no location source and installs no crash handler: geoLocationContext and
// exceptionAutotracking are kept but add nothing.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.tracker.LogLevel

class TrackerConfiguration(val appId: String) : Configuration {
    var sessionContext = true
        private set
    var applicationContext = true
        private set
    var geoLocationContext = false
        private set
    var exceptionAutotracking = true
        private set
    var logLevel = LogLevel.OFF
        private set

    fun sessionContext(enabled: Boolean) = apply { sessionContext = enabled }

    fun applicationContext(enabled: Boolean) = apply { applicationContext = enabled }

    fun geoLocationContext(enabled: Boolean) = apply { geoLocationContext = enabled }

    fun exceptionAutotracking(enabled: Boolean) = apply { exceptionAutotracking = enabled }

    fun logLevel(level: LogLevel) = apply { logLevel = level }
}
