package dispatch

/**
 * The kind of device the app runs on, as reported to analytics.
 */
enum class DeviceType {
    MOBILE,
    TABLET
}
