package dispatch

/**
 * The Android release the app runs on, as the system names it (e.g. "14").
 */
data class OsVersion(val release: String)
