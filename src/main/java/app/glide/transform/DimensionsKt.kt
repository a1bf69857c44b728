/*
 * Helpers that cap an image size to the display width while keeping its aspect ratio, and that
 * convert dp to whole pixels by truncation.
 */
package app.glide.transform

import android.content.Context
import kotlin.ranges.coerceAtMost

fun calculateTargetSize(
    context: Context,
    width: Float,
    height: Float,
): Pair<Int, Int> {
    if (width <= 0 || height <= 0) {
        return Pair(0, 0)
    }

    val displayWidth = context.resources.displayMetrics.widthPixels

    val targetWidth = width.coerceAtMost(displayWidth.toFloat()).toInt()
    // Width 2160 and height 1440 on a 1080-pixel display give 1080 by 720.
    val targetHeight: Int = if (width.toInt() == targetWidth) {
        height.toInt()
    } else {
        (height * targetWidth.toFloat() / width).toInt()
    }

    return Pair(targetWidth, targetHeight)
}

fun dpToPx(dp: Float, context: Context): Int =
    (dp * context.resources.displayMetrics.density).toInt()

fun dpToPxInt(i: Int, context: Context): Int = dpToPx(i.toFloat(), context)
