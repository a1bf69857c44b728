// Stand-in for com.snowplowanalytics.snowplow.Snowplow (Snowplow Android tracker v2+ API; Maven
// Central serves only v1). Keeps the trackers it creates and the default one.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {
    @get:Synchronized
    @set:Synchronized
    var defaultTracker: TrackerController? = null
        private set

    private val trackers = mutableMapOf<String, TrackerController>()

    /** A tracker made under a namespace already in use replaces the earlier one. */
    @Synchronized
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration,
    ): TrackerController {
        val trackerConfiguration = configurations.filterIsInstance<TrackerConfiguration>().firstOrNull()
            ?: TrackerConfiguration(context.packageName)
        val tracker = TrackerController(context.applicationContext, namespace, network, trackerConfiguration)
        trackers.put(namespace, tracker)?.let { if (defaultTracker === it) defaultTracker = tracker }
        if (defaultTracker == null) defaultTracker = tracker
        return tracker
    }

    @Synchronized
    fun setTrackerAsDefault(tracker: TrackerController): Boolean {
        if (trackers[tracker.namespace] !== tracker) return false
        defaultTracker = tracker
        return true
    }
}
