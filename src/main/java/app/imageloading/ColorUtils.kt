/*
 * Color helpers on ARGB ints: lighting filters that tint toward a color, hex parsing with trailing
 * alpha, a luminance test and alpha scaling.
 */
package app.imageloading

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LightingColorFilter
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter as ComposeColorFilter
import androidx.core.graphics.ColorUtils

/**
 * -1 - color is the bitwise inverse, so each channel becomes c*(255-k)/255 + k for filter channel
 * k: k=255 gives 255, k=0 leaves c unchanged.
 */
fun createLightingFilter(color: Int): ColorFilter = LightingColorFilter(-1 - color, color)

fun isNullOrTransparent(color: Int?): Boolean = color == null || Color.alpha(color) == 0

fun parseHexColor(s: String?): Int? {
    if (s.isNullOrBlank()) return null

    /* Move the trailing alpha of RRGGBBAA to the front (#AARRGGBB) */
    val builder = StringBuilder()
    // With eight or more characters the last eight are read as RRGGBBAA, e.g. "#11223344" becomes
    // "#44112233"; anything before them is dropped.
    if (s.length >= 8) {
        /* RGBA */
        val last = s.length - 2
        val first = s.length - 8
        builder.append("#")
        builder.append(s.substring(last))
        builder.append(s.substring(first, last))
    } else {
        if (!s.contains("#")) builder.append("#")
        builder.append(s)
    }

    // Malformed input makes parseColor throw, which turns into null.
    return runCatching { Color.parseColor(builder.toString()) }.getOrNull()
}

fun isDark(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5

fun withAlpha(color: Int, factor: Float): Int =
    Color.argb(
        (Color.alpha(color) * factor).toInt(),
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )

fun createComposeLightingFilter(color: ComposeColor): ComposeColorFilter =
    ComposeColorFilter.lighting(ComposeColor(ComposeColor.White.value - color.value), color)
