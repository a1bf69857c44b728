/*
 * Feed ad fields filled by FeedNativeCustomAdMapper, which sets every field and may pass null for
 * the dark logo or tracker URL.
 */
package app.feed.nativead

import com.google.android.gms.ads.MediaContent

data class FeedNativeCustomAdModel(
    val title: String = "",
    val image: String = "",
    val companyLogo: String = "",
    val companyLogoDark: String? = "",
    val companyName: String = "",
    val cta: String = "",
    val thirdPartyImpresssionTrackerUrl: String? = "",
    val mediaContent: MediaContent? = null
)
