// Stand-in for com.snowplowanalytics.snowplow.configuration.Configuration (Snowplow tracker v2+ API, not served).
package com.snowplowanalytics.snowplow.configuration

interface Configuration
