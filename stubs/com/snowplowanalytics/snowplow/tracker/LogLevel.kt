// Stand-in for com.snowplowanalytics.snowplow.tracker.LogLevel (Snowplow tracker v2+ API, not served).
package com.snowplowanalytics.snowplow.tracker

enum class LogLevel { OFF, ERROR, DEBUG, VERBOSE }
