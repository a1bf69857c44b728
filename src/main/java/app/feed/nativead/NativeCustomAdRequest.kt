package app.feed.nativead

/**
 * Holds the ad unit and active format id for one request.
 */
data class NativeCustomAdRequest(
    val adUnit: String,
    val activeFormatId: String
)
