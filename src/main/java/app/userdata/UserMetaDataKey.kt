package app.userdata

/**
 * The keys under which the reader's context goes into ad targeting and request parameters.
 */
enum class UserMetaDataKey(val key: String) {
    USER_PLATFORM("platform"),
    USER_CONTEXT_APP_VERSION("appVersion"),
    USER_OS_NAME("osName"),
    USER_OS_VERSION("osVersion"),
    USER_DEVICE_MODEL("deviceModel"),
    USER_IS_LOGGED("isLogged"),
    USER_LOGIN("login"),
    USER_CONTEXT_READER_ID_HASH("readerIdHash"),
    USER_CONTEXT_DEVICE_ID_HASH("deviceIdHash"),
    USER_CONTEXT_READER_ID("readerId"),
    USER_CONTEXT_DEVICE_ID("deviceId"),
    TRACKER_SESSION_ID("trackerSessionId"),
    USER_ID("userId"),
    USER_SOURCE("source"),
}
