/*
 * Builds a FeedNativeCustomAdModel from a Google Mobile Ads custom-format ad by reading its assets
 * by key. Title, company name, call to action and logo are required, and any one missing makes the
 * result null. The main image falls back to an empty string. The dark logo and the impression
 * tracker URL stay null when absent.
 */
package app.feed.nativead

import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class FeedNativeCustomAdMapper {

    fun map(nativeCustomFormatAd: NativeCustomFormatAd): FeedNativeCustomAdModel? {
        val image = nativeCustomFormatAd.getImage("Image")?.uri?.toString().orEmpty()
        val title = nativeCustomFormatAd.getText("Titre")?.toString() ?: return null
        val companyName = nativeCustomFormatAd.getText("NomEntreprise")?.toString() ?: return null
        val cta = nativeCustomFormatAd.getText("CTA")?.toString() ?: return null
        val companyLogo = nativeCustomFormatAd.getImage("Logo")?.uri?.toString() ?: return null
        val companyLogoDark = nativeCustomFormatAd.getImage("LogoSombre")?.uri?.toString()
        val thirdPartyImpressionTrackerUrl = nativeCustomFormatAd.getText("Third_Party_Impression_Tracker")?.toString()
        // Media content is passed through unchanged and may be null.
        val mediaContent = nativeCustomFormatAd.mediaContent

        return FeedNativeCustomAdModel(
            title = title,
            image = image,
            companyLogo = companyLogo,
            companyLogoDark = companyLogoDark,
            companyName = companyName,
            cta = cta,
            thirdPartyImpresssionTrackerUrl = thirdPartyImpressionTrackerUrl,
            mediaContent = mediaContent
        )
    }

    companion object
}
