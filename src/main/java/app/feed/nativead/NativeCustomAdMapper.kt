/*
 * Builds a NativeCustomAdModel from a custom-format ad. The background and logo images must be
 * present and the title must be non-empty, or the result is null. The theme is read from the
 * "theme" text asset. Only a match with the light key selects the light theme.
 */
package app.feed.nativead

import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class NativeCustomAdMapper {

    fun map(nativeCustomFormatAd: NativeCustomFormatAd): NativeCustomAdModel? {
        val background = nativeCustomFormatAd.getImage("background")?.uri?.toString()
        val logo = nativeCustomFormatAd.getImage("logo")?.uri?.toString()
        val title = nativeCustomFormatAd.getText("title")?.toString()

        if (background == null ||
            logo == null ||
            title.isNullOrEmpty()
        ) {
            // A missing asset or an empty title rejects the whole ad.
            return null
        }

        // Anything other than the light key falls back to the dark theme
        val theme = when (nativeCustomFormatAd.getText("theme")) {
            ThemeMode.LIGHT.key -> ThemeMode.LIGHT
            else -> ThemeMode.DARK
        }

        return NativeCustomAdModel(
            logo = logo,
            background = background,
            title = title,
            theme = theme
        )
    }

    companion object
}
