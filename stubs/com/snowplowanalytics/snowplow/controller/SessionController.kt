// Stand-in for com.snowplowanalytics.snowplow.controller.SessionController (Snowplow tracker v2+ API, not served).
package com.snowplowanalytics.snowplow.controller

import java.util.UUID

/** A session ends after 30 minutes without events; the next event starts a new one. */
class SessionController internal constructor() {
    var sessionId: String = UUID.randomUUID().toString()
        private set
    var sessionIndex = 1
        private set
    private var lastEventAt = System.currentTimeMillis()

    @Synchronized
    internal fun touch(now: Long) {
        if (now - lastEventAt > TIMEOUT_MS) {
            sessionId = UUID.randomUUID().toString()
            sessionIndex++
        }
        lastEventAt = now
    }

    private companion object {
        const val TIMEOUT_MS = 30 * 60 * 1000L
    }
}
