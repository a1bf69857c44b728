/*
 * Gives the app's Compose font families as top-level properties and functions, all resolved
 * through TextStyles. The getters ask TextStyles on each read and hold nothing. Several names are
 * aliases: the primary face is the body face and the secondary face is the brand face.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import app.font2.AppFont
import app.font2.TextStyles
import app.font2.FontFamily as AppFamily

/** The app's body face. */
val appFontFamily: FontFamily
    get() = TextStyles.appFontFamily()

fun appFontFamily(): FontFamily = appFontFamily

/**
 * The property appFontFamily already compiles to getAppFontFamily, so this one needs a distinct
 * JVM name to avoid a clash.
 */
@get:JvmName("getAppFontFamilyConstant")
val AppFontFamily: FontFamily
    get() = appFontFamily

fun defaultFontFamily(): FontFamily = appFontFamily

/** The masthead's serif face, for titles. */
val brandFontFamily: FontFamily
    get() = TextStyles.stylesFor(AppFamily.Sentinel)

fun brandFontFamily(): FontFamily = brandFontFamily

val primaryFontFamily: FontFamily
    get() = appFontFamily

val secondaryFontFamily: FontFamily
    get() = brandFontFamily

val robotoStyles: FontFamily
    get() = TextStyles.stylesFor(AppFamily.Roboto)

val rubrikStyles: FontFamily
    get() = TextStyles.stylesFor(AppFamily.Rubrik)

/**
 * Any family of the app's font set maps to its Compose family, as the named properties do.
 */
fun AppFamily.toFontFamily(): FontFamily = TextStyles.stylesFor(this)

/** The given style in the app's body face. */
fun bodyStyle(style: TextStyle): TextStyle = style.copy(fontFamily = appFontFamily)

fun fontFamilyOf(font: AppFont): FontFamily = TextStyles.fontFamilyOf(font)

fun fontFamily(font: AppFont): FontFamily = fontFamilyOf(font)

object Functions {
    fun roboto(): FontFamily = robotoStyles
}

/** The font resource as a Typeface; null when it cannot be loaded. */
fun Context.loadFont(@FontRes fontRes: Int): Typeface? = ResourcesCompat.getFont(this, fontRes)
