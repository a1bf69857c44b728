/*
 * Maps a lowercased font name that contains "museo" to a Roboto-based description, and
 * FontResolver.fromStyle hands such names here. fromFamilyName picks the condensed, slab or plain
 * variant by substring, and each helper reads a weight from numeric substrings in the name. The
 * italic flag is taken from FontResolver.isItalicName.
 */
package app.font2

object FallbackFonts {
    /**
     * Condensed has no medium branch, so a name with "500" gets regular; "1000" is tested before
     * "100" because every "1000" name also contains "100".
     */
    private fun condensedDescription(name: String): FontDescription {
        val weight = when {
            name.contains("1000") -> FontDescription.Weight.bold
            name.contains("100") -> FontDescription.Weight.light
            name.contains("700") || name.contains("900") -> FontDescription.Weight.bold
            else -> FontDescription.Weight.regular
        }
        return FontDescription(FontFamily.Roboto.Condensed, weight, FontResolver.isItalicName(name))
    }

    /**
     * For example, "museo-sans-500-italic" gets Roboto, medium weight and italic set.
     */
    private fun robotoDescription(name: String): FontDescription {
        val weight = when {
            name.contains("1000") -> FontDescription.Weight.bold
            name.contains("100") -> FontDescription.Weight.light
            name.contains("500") -> FontDescription.Weight.medium
            name.contains("700") || name.contains("900") -> FontDescription.Weight.bold
            else -> FontDescription.Weight.regular
        }
        return FontDescription(FontFamily.Roboto, weight, FontResolver.isItalicName(name))
    }

    /**
     * Slab names go to the Roboto.Serif family and use a finer scale than the other two helpers:
     * "700" maps to semiBold, "900" to bold, and "1000" to black.
     */
    private fun slabDescription(name: String): FontDescription {
        val weight = when {
            name.contains("1000") -> FontDescription.Weight.black
            name.contains("100") -> FontDescription.Weight.light
            name.contains("500") -> FontDescription.Weight.medium
            name.contains("700") -> FontDescription.Weight.semiBold
            name.contains("900") -> FontDescription.Weight.bold
            else -> FontDescription.Weight.regular
        }
        return FontDescription(FontFamily.Roboto.Serif, weight, FontResolver.isItalicName(name))
    }

    fun fromFamilyName(name: String): FontDescription {
        return when {
            // "slab" is tested first, so a name containing both "slab" and "cond" gets the slab
            // description.
            name.contains("slab") -> slabDescription(name)
            name.contains("cond") -> condensedDescription(name)
            else -> robotoDescription(name)
        }
    }
}
