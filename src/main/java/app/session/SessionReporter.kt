package app.session

/**
 * Receives session changes on behalf of a telemetry provider.
 */
interface SessionReporter {
    enum class TelemetryProvider {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }

    data class SessionDetails(val sessionId: String)

    fun isCollecting(): Boolean

    fun startSession(details: SessionDetails)

    /**
     * Names the provider whose sessions this reporter receives.
     */
    val telemetryProvider: TelemetryProvider
}
