package app.analytics2

/**
 * Where the notification centre was opened from, as its analytics event reports it.
 */
enum class OpenedSource {
    PROFILE,
    DEEPLINK,
    ONBOARDING,
    OTHER,
}
