package jalvero.tordeno.base

/**
 * Sent when the banner of this placement is dismissed.
 */
data class BannerDismissedEvent(val placementId: String) : BannerEvent()
