package app.ads

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * A loaded ad: a banner view, or a custom native format ad whose assets the app renders itself.
 */
sealed class AdResponse

class StandardAdResponse(val adView: AdManagerAdView) : AdResponse()

class NativeFormatAdResponse(val nativeAd: NativeCustomFormatAd) : AdResponse()
