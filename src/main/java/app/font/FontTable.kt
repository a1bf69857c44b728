/*
 * Holds a fixed table mapping a font name to the names to use when bold, italic or bold-italic is
 * applied, plus one fallback Typeface. Both are built once, when the object is first initialized:
 * the fallback through a platform lookup, the table in the init block. Callers read them through
 * two public getters. A chained style lookup feeds the name from one lookup back in as the next
 * key. Nothing here turns a name into a Typeface; the table holds names only.
 */
package app.font

import android.graphics.Typeface

/**
 * Kotlin runs an object's property initializers and init blocks once, on first access, in the
 * order they are written. Here that means defaultTypeface is set before fontMap.
 */
object FontTable {
    /**
     * This runs before the init block, so fontMap is still unassigned while it executes.
     * createDefaultTypeface must not read fontMap, or it would see null.
     */
    private val defaultTypeface: Typeface = createDefaultTypeface();

    // Maps a font name to the fonts used for its bold, italic and bold-italic variants.
    private val fontMap: HashMap<String, FontVariants>

    /**
     * This is called only from the defaultTypeface initializer, so it runs a single time per
     * process.
     */
    private fun createDefaultTypeface(): Typeface {
        // Typeface.DEFAULT is a Java static field with a platform type, which is why the elvis
        // operator compiles. Only when it is null does Typeface.create build a NORMAL-style face
        // from the given family name.
        return Typeface.DEFAULT ?: Typeface.create("", Typeface.NORMAL);
    }

    /**
     * This returns the same HashMap instance that fontMap holds, not a copy. A put or remove by
     * any caller therefore changes the lookups every other caller sees. A name with no entry gives
     * null from get. Keys match exactly and by case, so "Sentinel-SemiBold" misses while
     * "Sentinel-Semibold" hits, and "RobotoSerif-Semibold" misses while "RobotoSerif-SemiBold"
     * hits.
     */
    val fontMap_: HashMap<String, FontVariants>
        get() = fontMap

    /**
     * Every call returns the one Typeface picked when the object was initialized; it is never
     * rebuilt or replaced.
     */
    val defaultTypeface_: Typeface
        get() = defaultTypeface

    init {
        // Arguments are positional: bold, italic, then bold-italic. Swapping two of them silently
        // changes which face a style picks. For example, "Roboto-Regular" turns bold into
        // Roboto-Medium, italic into Roboto-Italic and bold-italic into Roboto-MediumItalic.
        // Bolding steps up one weight, and since the result is itself a key, bolding again steps
        // up again: Regular, then Medium, then Bold, then Black. The heaviest faces map to
        // themselves, so repeated bold lookups stop changing there, as with Roboto-Black to
        // Roboto-Black. Italic and bold-italic entries likewise point to themselves where no
        // further variant exists. Single-face families such as Symbols, ZapfDingbats and
        // BrideRiaStar use their own name in all three slots, so every style yields the same face.
        // The MuseoSlab keys map to RobotoSerif or Roboto faces rather than to MuseoSlab names.
        fontMap = hashMapOf(
           "Calluna-Black" to FontVariants("Calluna-Black", "Calluna-Black", "Calluna-Black"),
           "Calluna-Bold" to FontVariants("Calluna-Black", "Calluna-BoldIt", "Calluna-BoldIt"),
           "Calluna-BoldIt" to FontVariants("Calluna-BoldIt", "Calluna-BoldIt", "Calluna-BoldIt"),
           "Calluna-It" to FontVariants("Calluna-BoldIt", "Calluna-It", "Calluna-BoldIt"),
           "Calluna-Light" to FontVariants("Calluna-Regular", "Calluna-Light", "Calluna-It"),
           "Calluna-Regular" to FontVariants("Calluna-Bold", "Calluna-It", "Calluna-BoldIt"),
           "Calluna-Semibold" to FontVariants("Calluna-Black", "Calluna-SemiboldIt", "Calluna-Black"),
           "Calluna-SemiboldIt" to FontVariants("Calluna-Black", "Calluna-SemiboldIt", "Calluna-Black"),
           "BrideRiaStar" to FontVariants("BrideRiaStar", "BrideRiaStar", "BrideRiaStar"),
           "MuseoSlab-700" to FontVariants("RobotoSerif-Bold", "RobotoSerif-SemiBoldItalic", "RobotoSerif-BoldItalic"),
           "MuseoSlab-700Italic" to FontVariants("RobotoSerif-BoldItalic", "RobotoSerif-SemiBoldItalic", "RobotoSerif-BoldItalic"),
           "MuseoSlab-900" to FontVariants("RobotoSerif-ExtraBold", "RobotoSerif-BoldItalic", "RobotoSerif-ExtraBoldItalic"),
           "MuseoSlab-900Italic" to FontVariants("Roboto-BlackItalic", "Roboto-BoldItalic", "Roboto-BlackItalic"),
           "Roboto-Thin" to FontVariants("Roboto-Light", "Roboto-ThinItalic", "Roboto-LightItalic"),
           "Roboto-ThinItalic" to FontVariants("Roboto-LightItalic", "Roboto-ThinItalic", "Roboto-LightItalic"),
           "Roboto-Light" to FontVariants("Roboto-Regular", "Roboto-LightItalic", "Roboto-Italic"),
           "Roboto-LightItalic" to FontVariants("Roboto-Italic", "Roboto-LightItalic", "Roboto-Italic"),
           "Roboto-Regular" to FontVariants("Roboto-Medium", "Roboto-Italic", "Roboto-MediumItalic"),
           "Roboto-Italic" to FontVariants("Roboto-MediumItalic", "Roboto-Italic", "Roboto-MediumItalic"),
           "Roboto-Medium" to FontVariants("Roboto-Bold", "Roboto-MediumItalic", "Roboto-BoldItalic"),
           "Roboto-MediumItalic" to FontVariants("Roboto-BoldItalic", "Roboto-MediumItalic", "Roboto-BoldItalic"),
           "Roboto-Bold" to FontVariants("Roboto-Black", "Roboto-BoldItalic", "Roboto-BlackItalic"),
           "Roboto-BoldItalic" to FontVariants("Roboto-BlackItalic", "Roboto-BoldItalic", "Roboto-BlackItalic"),
           "Roboto-Black" to FontVariants("Roboto-Black", "Roboto-BlackItalic", "Roboto-BlackItalic"),
           "Roboto-BlackItalic" to FontVariants("Roboto-BlackItalic", "Roboto-BlackItalic", "Roboto-BlackItalic"),
           "RobotoCondensed-Light" to FontVariants("RobotoCondensed-Regular", "RobotoCondensed-LightItalic", "RobotoCondensed-Italic"),
           "RobotoCondensed-LightItalic" to FontVariants("RobotoCondensed-Italic", "RobotoCondensed-LightItalic", "RobotoCondensed-Italic"),
           "RobotoCondensed-Regular" to FontVariants("RobotoCondensed-Bold", "RobotoCondensed-Italic", "RobotoCondensed-BoldItalic"),
           "RobotoCondensed-Italic" to FontVariants("RobotoCondensed-BoldItalic", "RobotoCondensed-Italic", "RobotoCondensed-BoldItalic"),
           "RobotoCondensed-Bold" to FontVariants("RobotoCondensed-Bold", "RobotoCondensed-BoldItalic", "RobotoCondensed-BoldItalic"),
           "RobotoCondensed-BoldItalic" to FontVariants("RobotoCondensed-BoldItalic", "RobotoCondensed-BoldItalic", "RobotoCondensed-BoldItalic"),
           "RobotoSerif-Light" to FontVariants("RobotoSerif-Regular", "RobotoSerif-LightItalic", "RobotoSerif-Italic"),
           "RobotoSerif-LightItalic" to FontVariants("RobotoSerif-Italic", "RobotoSerif-LightItalic", "RobotoSerif-Italic"),
           "RobotoSerif-Regular" to FontVariants("RobotoSerif-Medium", "RobotoSerif-Italic", "RobotoSerif-MediumItalic"),
           "RobotoSerif-Italic" to FontVariants("RobotoSerif-MediumItalic", "RobotoSerif-Italic", "RobotoSerif-MediumItalic"),
           "RobotoSerif-Medium" to FontVariants("RobotoSerif-Bold", "RobotoSerif-MediumItalic", "RobotoSerif-BoldItalic"),
           "RobotoSerif-MediumItalic" to FontVariants("RobotoSerif-BoldItalic", "RobotoSerif-MediumItalic", "RobotoSerif-BoldItalic"),
           "RobotoSerif-Bold" to FontVariants("RobotoSerif-ExtraBold", "RobotoSerif-BoldItalic", "RobotoSerif-ExtraBoldItalic"),
           "RobotoSerif-BoldItalic" to FontVariants("RobotoSerif-ExtraBoldItalic", "RobotoSerif-BoldItalic", "RobotoSerif-ExtraBoldItalic"),
           "RobotoSerif-ExtraBold" to FontVariants("RobotoSerif-Black", "RobotoSerif-ExtraBoldItalic", "RobotoSerif-BlackItalic"),
           "RobotoSerif-ExtraBoldItalic" to FontVariants("RobotoSerif-BlackItalic", "RobotoSerif-ExtraBoldItalic", "RobotoSerif-BlackItalic"),
           "RobotoSerif-Black" to FontVariants("RobotoSerif-Black", "RobotoSerif-BlackItalic", "RobotoSerif-BlackItalic"),
           "RobotoSerif-BlackItalic" to FontVariants("RobotoSerif-BlackItalic", "RobotoSerif-BlackItalic", "RobotoSerif-BlackItalic"),
           "RobotoSerif-SemiBold" to FontVariants("RobotoSerif-Bold", "RobotoSerif-SemiBoldItalic", "RobotoSerif-BoldItalic"),
           "RobotoSerif-SemiBoldItalic" to FontVariants("RobotoSerif-BoldItalic", "RobotoSerif-SemiBoldItalic", "RobotoSerif-BoldItalic"),
           "Rubrik-Bold" to FontVariants("Rubrik-Bold", "Rubrik-Bold", "Rubrik-Bold"),
           "Rubrik-ExtraLight" to FontVariants("Rubrik-Regular", "Rubrik-ExtraLight", "Rubrik-Regular"),
           "Rubrik-Light" to FontVariants("Rubrik-Regular", "Rubrik-Light", "Rubrik-Regular"),
           "Rubrik-Medium" to FontVariants("Rubrik-Bold", "Rubrik-Medium", "Rubrik-Bold"),
           "Rubrik-Regular" to FontVariants("Rubrik-Bold", "Rubrik-Regular", "Rubrik-Bold"),
           "Rubrik-SemiBold" to FontVariants("Rubrik-Bold", "Rubrik-SemiBold", "Rubrik-Bold"),
           "Sentinel-Black" to FontVariants("Sentinel-Black", "Sentinel-BlackItalic", "Sentinel-BlackItalic"),
           "Sentinel-BlackItalic" to FontVariants("Sentinel-BlackItalic", "Sentinel-BlackItalic", "Sentinel-BlackItalic"),
           "Sentinel-Bold" to FontVariants("Sentinel-Black", "Sentinel-BoldItalic", "Sentinel-BlackItalic"),
           "Sentinel-BoldItalic" to FontVariants("Sentinel-BlackItalic", "Sentinel-BoldItalic", "Sentinel-BlackItalic"),
           "Sentinel-Book" to FontVariants("Sentinel-Medium", "Sentinel-BookItalic", "Sentinel-MediumItalic"),
           "Sentinel-BookItalic" to FontVariants("Sentinel-MediumItalic", "Sentinel-BookItalic", "Sentinel-MediumItalic"),
           "Sentinel-Light" to FontVariants("Sentinel-Medium", "Sentinel-LightItalic", "Sentinel-MediumItalic"),
           "Sentinel-LightItalic" to FontVariants("Sentinel-MediumItalic", "Sentinel-LightItalic", "Sentinel-MediumItalic"),
           "Sentinel-Medium" to FontVariants("Sentinel-Bold", "Sentinel-MediumItalic", "Sentinel-BoldItalic"),
           "Sentinel-MediumItalic" to FontVariants("Sentinel-BoldItalic", "Sentinel-MediumItalic", "Sentinel-BoldItalic"),
           "Sentinel-Semibold" to FontVariants("Sentinel-Black", "Sentinel-SemiboldItalic", "Sentinel-BlackItalic"),
           "Sentinel-SemiboldItalic" to FontVariants("Sentinel-BlackItalic", "Sentinel-SemiboldItalic", "Sentinel-BlackItalic"),
           "Symbols" to FontVariants("Symbols", "Symbols", "Symbols"),
           "Verlag-Black" to FontVariants("Verlag-Black", "Verlag-BlackItalic", "Verlag-BlackItalic"),
           "Verlag-BlackItalic" to FontVariants("Verlag-BlackItalic", "Verlag-BlackItalic", "Verlag-BlackItalic"),
           "Verlag-Bold" to FontVariants("Verlag-Black", "Verlag-BoldItalic", "Verlag-BlackItalic"),
           "Verlag-BoldItalic" to FontVariants("Verlag-BlackItalic", "Verlag-BoldItalic", "Verlag-BlackItalic"),
           "Verlag-Book" to FontVariants("Verlag-Bold", "Verlag-BookItalic", "Verlag-BoldItalic"),
           "Verlag-BookItalic" to FontVariants("Verlag-BoldItalic", "Verlag-BookItalic", "Verlag-BoldItalic"),
           "Verlag-Light" to FontVariants("Verlag-Book", "Verlag-LightItalic", "Verlag-BookItalic"),
           "Verlag-LightItalic" to FontVariants("Verlag-BookItalic", "Verlag-LightItalic", "Verlag-BookItalic"),
           "Verlag-XLight" to FontVariants("Verlag-Book", "Verlag-XLightItalic", "Verlag-BookItalic"),
           "Verlag-XLightItalic" to FontVariants("Verlag-BookItalic", "Verlag-XLightItalic", "Verlag-BookItalic"),
           "ZapfDingbats" to FontVariants("ZapfDingbats", "ZapfDingbats", "ZapfDingbats")
        )
    }
}
