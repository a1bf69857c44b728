package app.glide.transform

import android.graphics.Color

/**
 * The same colour and alpha at the given HSV brightness (0 black, 1 full), e.g. the dark tint that
 * PorterTransformation lays under a picture.
 */
fun Int.toBrightness(brightness: Float): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    hsv[2] = brightness.coerceIn(0f, 1f)
    return Color.HSVToColor(Color.alpha(this), hsv)
}
