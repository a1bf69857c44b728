/*
 * Maps a font family name plus optional weight and style strings to an Android Typeface.
 * getTypeface first resolves the face name through FontTable.fontMap_, picking the entry's bold,
 * italic or bold-italic value from the weight and style. It then translates that name into a
 * bundled font resource id and loads it with ResourcesCompat. Every failure along the way ends in
 * defaultTypeface.
 */
package app.font

import android.content.Context
import android.graphics.Typeface
import logging.Logger
import java.util.Locale
import androidx.core.content.res.ResourcesCompat

/**
 * defaultTypeface is the fallback for every name that cannot be resolved or loaded, and context is
 * used only to load font resources.
 */
class TypefaceResolver(
    private val context: Context,
    val defaultTypeface: Typeface
) {

    /**
     * Uses FontTable.defaultTypeface_ as the fallback when none is passed.
     */
    constructor(context: Context) : this(context, FontTable.defaultTypeface_)

    /**
     * Returns null for a null or blank name and for a name with no fontMap_ entry, so
     * fontResourceId then yields null without a warning. Example: ("Roboto", "Bold", "Italic")
     * needs a "Roboto" entry and returns that entry's boldItalic value.
     */
    private fun resolveFontName(nameIn: String?, weightIn: String?, styleIn: String?): String? {
        // Both flags are computed before the name check, even though a null or blank name discards
        // them.
        val italic = isItalic(styleIn)
        val bold = isBold(weightIn)

        // Protect from exterior and empty string
        val name = nameIn.takeIf { !it.isNullOrBlank() } ?: return null

        // For the plain case only the entry's existence matters, because that branch returns
        // nameIn rather than a field of the entry.
        val match = FontTable.fontMap_[name] ?: return null

        // Bold plus italic is checked first. Weight "bold" with style "normal" gives match.bold. A
        // weight such as "700" is not treated as bold, so with no italic style the original name
        // comes back unchanged.
        return when {
            italic && bold -> match.boldItalic
            bold -> match.bold
            italic -> match.italic
            else -> nameIn
        }
    }

    /**
     * Matches the resolved name exactly. Several names share one resource: MuseoSansCond-300 and
     * MuseoSansCond-500 both give R.font.roboto_condensed_regular, and MuseoSansCond-700 and
     * MuseoSansCond-900 both give R.font.roboto_condensed_bold.
     */
    private fun fontResourceId(font: String?): Int? =
        when (font) {
            "BrideRiaStar" -> R.font.masthead_star

            // Museo faces are served by the Roboto families
            "MuseoSlab-100" -> R.font.roboto_serif_28pt_light
            "MuseoSlab-100Italic" -> R.font.roboto_serif_28pt_light_italic
            "MuseoSlab-300" -> R.font.roboto_serif_28pt_regular
            "MuseoSlab-300Italic" -> R.font.roboto_serif_28pt_italic
            "MuseoSlab-500" -> R.font.roboto_serif_28pt_medium
            "MuseoSlab-500Italic" -> R.font.roboto_serif_28pt_medium_italic
            "MuseoSlab-700" -> R.font.roboto_serif_28pt_semi_bold
            "MuseoSlab-700Italic" -> R.font.roboto_serif_28pt_semi_bold_italic
            "MuseoSlab-900" -> R.font.roboto_serif_28pt_bold
            "MuseoSlab-900Italic" -> R.font.roboto_serif_28pt_bold_italic
            "MuseoSlab-1000" -> R.font.roboto_serif_28pt_black
            "MuseoSlab-1000Italic" -> R.font.roboto_serif_28pt_black_italic
            "MuseoSans-100" -> R.font.roboto_light
            "MuseoSans-100Italic" -> R.font.roboto_light_it
            "MuseoSans-300" -> R.font.roboto_regular
            "MuseoSans-300Italic" -> R.font.roboto_it
            "MuseoSans-500" -> R.font.roboto_medium
            "MuseoSans-500Italic" -> R.font.roboto_medium_it
            "MuseoSans-700" -> R.font.roboto_bold
            "MuseoSans-700Italic" -> R.font.roboto_bold_it
            "MuseoSans-900" -> R.font.roboto_black
            "MuseoSans-900Italic" -> R.font.roboto_black_it

            "MuseoSansCond-100" -> R.font.roboto_condensed_light
            "MuseoSansCond-100Italic" -> R.font.roboto_condensed_light_it
            "MuseoSansCond-300" -> R.font.roboto_condensed_regular
            "MuseoSansCond-300Italic" -> R.font.roboto_condensed_it
            "MuseoSansCond-500" -> R.font.roboto_condensed_regular
            "MuseoSansCond-500Italic" -> R.font.roboto_condensed_it
            "MuseoSansCond-700" -> R.font.roboto_condensed_bold
            "MuseoSansCond-700Italic" -> R.font.roboto_condensed_bold_it
            "MuseoSansCond-900" -> R.font.roboto_condensed_bold
            "MuseoSansCond-900Italic" -> R.font.roboto_condensed_bold_it

            "Calluna-BoldIt" -> R.font.calluna_bolditt
            "Calluna-Bold" -> R.font.calluna_bold
            "Calluna-Black" -> R.font.calluna_black
            "Calluna-Light" -> R.font.calluna_light
            "Calluna-Regular" -> R.font.calluna_regular
            "Calluna-Semibold" -> R.font.calluna_semibold
            "Calluna-SemiboldIt" -> R.font.calluna_semiboldit
            "Calluna-It" -> R.font.calluna_it

            "RobotoCondensed-Regular" -> R.font.roboto_condensed_regular
            "RobotoCondensed-Light" -> R.font.roboto_condensed_light
            "RobotoCondensed-Bold" -> R.font.roboto_condensed_bold
            "RobotoCondensed-Italic" -> R.font.roboto_condensed_it
            "RobotoCondensed-LightItalic" -> R.font.roboto_condensed_light_it
            "RobotoCondensed-BoldItalic" -> R.font.roboto_condensed_bold_it

            "Roboto-BoldItalic" -> R.font.roboto_bold_it
            "Roboto-Medium" -> R.font.roboto_medium
            "Roboto-Light" -> R.font.roboto_light
            "Roboto-LightItalic" -> R.font.roboto_light_it
            "Roboto-MediumItalic" -> R.font.roboto_medium_it
            "Roboto-BlackItalic" -> R.font.roboto_black_it
            "Roboto-Italic" -> R.font.roboto_it
            "Roboto-Bold" -> R.font.roboto_bold
            "Roboto-Black" -> R.font.roboto_black
            "Roboto-Regular" -> R.font.roboto_regular
            "Roboto-Thin" -> R.font.roboto_thin
            "Roboto-ThinItalic" -> R.font.roboto_thinit

            "Symbols" -> R.font.symbols

            // Verlag fonts

            "Verlag-Black" -> R.font.verlag_black
            "Verlag-BlackItalic" -> R.font.verlag_black_italic
            "Verlag-Bold" -> R.font.verlag_bold
            "Verlag-BoldItalic" -> R.font.verlag_bold_italic
            "Verlag-Book" -> R.font.verlag_book
            "Verlag-BookItalic" -> R.font.verlag_book_italic
            "Verlag-Light" -> R.font.verlag_light
            "Verlag-LightItalic" -> R.font.verlag_light_italic
            "Verlag-XLight" -> R.font.verlag_xlight
            "Verlag-XLightItalic" -> R.font.verlag_xlight_italic

            // Rubrik fonts
            "Rubrik-Bold" -> R.font.rubrik_bold
            "Rubrik-ExtraLight" -> R.font.rubrik_extra_light
            "Rubrik-Light" -> R.font.rubrik_light
            "Rubrik-Medium" -> R.font.rubrik_medium
            "Rubrik-Regular" -> R.font.rubrik_regular
            "Rubrik-SemiBold" -> R.font.rubrik_semi_bold

            // Roboto Serif fonts
            "RobotoSerif-Black" -> R.font.roboto_serif_28pt_black
            "RobotoSerif-ExtraBoldItalic" -> R.font.roboto_serif_28pt_extra_bold_italic
            "RobotoSerif-ExtraBold" -> R.font.roboto_serif_28pt_extra_bold
            "RobotoSerif-LightItalic" -> R.font.roboto_serif_28pt_light_italic
            "RobotoSerif-Light" -> R.font.roboto_serif_28pt_light
            "RobotoSerif-MediumItalic" -> R.font.roboto_serif_28pt_medium_italic
            "RobotoSerif-Medium" -> R.font.roboto_serif_28pt_medium
            "RobotoSerif-Regular" -> R.font.roboto_serif_28pt_regular
            "RobotoSerif-BlackItalic" -> R.font.roboto_serif_28pt_black_italic
            "RobotoSerif-BoldItalic" -> R.font.roboto_serif_28pt_bold_italic
            "RobotoSerif-Bold" -> R.font.roboto_serif_28pt_bold
            "RobotoSerif-Italic" -> R.font.roboto_serif_28pt_italic
            "RobotoSerif-SemiBoldItalic" -> R.font.roboto_serif_28pt_semi_bold_italic
            "RobotoSerif-SemiBold" -> R.font.roboto_serif_28pt_semi_bold

            // Sentinel fonts
            "Sentinel-BoldItalic" -> R.font.sentinel_nounspaced_bold_italic
            "Sentinel-Bold" -> R.font.sentinel_nounspaced_bold
            "Sentinel-BookItalic" -> R.font.sentinel_nounspaced_book_italic
            "Sentinel-Book" -> R.font.sentinel_nounspaced_book
            "Sentinel-BlackItalic" -> R.font.sentinel_nounspaced_black_italic
            "Sentinel-Black" -> R.font.sentinel_nounspaced_black
            "Sentinel-LightItalic" -> R.font.sentinel_nounspaced_light_italic
            "Sentinel-Light" -> R.font.sentinel_nounspaced_light
            "Sentinel-MediumItalic" -> R.font.sentinel_nounspaced_medium_italic
            "Sentinel-Medium" -> R.font.sentinel_nounspaced_medium
            "Sentinel-SemiboldItalic" -> R.font.sentinel_nounspaced_semibold_italic
            "Sentinel-Semibold" -> R.font.sentinel_nounspaced_semibold


            "ZapfDingbats" -> R.font.zapf_dingbats

            // A null name, which resolveFontName returns for blank or unmapped input, is dropped
            // without logging.
            null -> null
            else -> {
                // Reached for names that came through the fontMap_ lookup but have no branch here.
                // The caller still falls back to defaultTypeface.
                Logger.warning("Unknown font: $font")
                null
            }
        }

    /**
     * Case-insensitive equality with "bold" under the default locale. Null or any other value,
     * such as "700" or "semibold", is not bold.
     */
    private fun isBold(weight: String?) = weight?.lowercase(Locale.getDefault()) == "bold"

    private fun isItalic(style: String?): Boolean {
        // Lowercased with Locale.ROOT, so "Italic" and "ITALIC" both match, while "oblique" or
        // null do not.
        val styleLowerCase = style?.lowercase(Locale.ROOT)
        return styleLowerCase == "italic"
    }

    /**
     * This never returns null: an unresolved name, an unmapped name or a null font from
     * ResourcesCompat all yield defaultTypeface.
     */
    fun getTypeface(nameIn: String?, weightIn: String?, styleIn: String?): Typeface {
        // A null name here skips the resource lookup entirely and goes straight to
        // defaultTypeface.
        val name = resolveFontName(nameIn, weightIn, styleIn)
        return fontResourceId(name)?.let {
            // ResourcesCompat.getFont(Context, Int) loads the font synchronously on the calling
            // thread.
            ResourcesCompat.getFont(context, it)
        } ?: defaultTypeface
    }
}
