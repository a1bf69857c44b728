/*
 * Turns a style object's family, weight and style strings into a FontDescription. fromStyle
 * lowercases the family name first, sends "museo" names to FallbackFonts, and otherwise combines
 * familyFor, weightFor and isItalicName. All matching is by substring, so the order of the checks
 * decides which rule wins.
 */
package app.font2

import java.util.Locale
import jalvero.starship.core.network.dataobject.StyleDO

object FontResolver {
    /**
     * Medium with no family and no italic, the same weight weightFor gives for a null name.
     */
    val defaultDescription: FontDescription = FontDescription(null, FontDescription.Weight.medium, false)

    fun fromStyle(style: StyleDO?): FontDescription {
        // Lowercasing with Locale.ROOT keeps the substring checks the same on every device locale.
        val name = style?.fontFamily?.lowercase(Locale.ROOT)
        // This early return skips the fontWeight and fontStyle fields of the style.
        if (name?.contains("museo") == true) {
            return FallbackFonts.fromFamilyName(name)
        }
        val family = name?.let { familyFor(it) }
        var weight = weightFor(name)
        // For example, "rubrik-medium" with fontWeight "bold" goes from 500 to 700.
        if (style?.fontWeight == "bold") {
            weight = weight.bolden
        }
        // Italic is set if either the style field says so or the family name itself does.
        val italic = style?.fontStyle == "italic" || isItalicName(name)
        return FontDescription(family, weight, italic)
    }

    /**
     * Checks run in this order and the first match wins. Inside Roboto, a name with both "serif"
     * and "slab" becomes Serif.
     */
    fun familyFor(name: String): FontFamily? {
        if (name.contains("calluna")) {
            return FontFamily.Calluna
        }
        if (name.contains("rubrik")) {
            return FontFamily.Rubrik
        }
        if (name.contains("sentinel")) {
            return FontFamily.Sentinel
        }
        if (name.contains("verlag")) {
            return FontFamily.Verlag
        }
        if (name.contains("zapfdingbats")) {
            return FontFamily.ZapfDingbats
        }
        if (name.contains("lapressestar")) {
            return FontFamily.BrandStar
        }
        if (name.contains("symbols")) {
            return FontFamily.Symbols
        }
        if (name.contains("roboto")) {
            return when {
                name.contains("serif") -> FontFamily.Roboto.Serif
                name.contains("condensed") -> FontFamily.Roboto.Condensed
                name.contains("slab") -> FontFamily.Roboto.Slab
                else -> FontFamily.Roboto
            }
        }
        return null
    }

    private fun weightFor(name: String?): FontDescription.Weight {
        if (name == null) {
            return FontDescription.Weight.medium
        }
        // Order matters: "1000" comes before "100", "extralight" before "light", and
        // "800"/"extrabold"/"xbold" before "700"/"bold". Because "semibold" comes before "bold",
        // "rubrik-semibold" gives 600 and not 700. A name with no hint falls through to medium.
        return when {
            name.contains("1000") -> FontDescription.Weight.extraBlack
            name.contains("100") || name.contains("thin") -> FontDescription.Weight.thin
            name.contains("200") || name.contains("extralight") || name.contains("xlight") -> FontDescription.Weight.extraLight
            name.contains("300") || name.contains("light") -> FontDescription.Weight.light
            name.contains("350") || name.contains("book") -> FontDescription.Weight.book
            name.contains("400") || name.contains("regular") -> FontDescription.Weight.regular
            name.contains("500") || name.contains("medium") -> FontDescription.Weight.medium
            name.contains("600") || name.contains("semibold") -> FontDescription.Weight.semiBold
            name.contains("800") || name.contains("extrabold") || name.contains("xbold") -> FontDescription.Weight.extraBold
            name.contains("700") || name.contains("bold") -> FontDescription.Weight.bold
            name.contains("900") || name.contains("black") -> FontDescription.Weight.black
            else -> FontDescription.Weight.medium
        }
    }

    fun isItalicName(name: String?): Boolean {
        // Also true for any name starting with "it", which includes one that starts with "italic".
        return name?.contains("italic") == true || name?.startsWith("it") == true
    }
}
