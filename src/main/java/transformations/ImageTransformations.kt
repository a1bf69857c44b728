/*
 * Builds Coil transformations: blur shrinks the bitmap by radius, scales it back and paints the
 * colour over it; contain scales the image by the smaller of the two box ratios and centres it on
 * a transparent box of width by height dp. Each cache key holds the parameters, so results for
 * different ones are cached apart.
 */
package transformations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Blurs the image (scaled down and back up with filtering) and lays the colour over it.
 */
fun blur(@ColorInt color: Int, radius: Int = 8): Transformation = object : Transformation {
    override val cacheKey: String = "blur-$color-$radius"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // With radius 8 a 400×300 image shrinks to 50×37 by integer division; max keeps each side
        // at least 1 px.
        val small = Bitmap.createScaledBitmap(
            input, max(1, input.width / radius), max(1, input.height / radius), true
        )
        val output = Bitmap.createScaledBitmap(small, input.width, input.height, true)
            .copy(Bitmap.Config.ARGB_8888, true)
        Canvas(output).drawColor(color)
        return output
    }
}

/**
 * Fits the whole image, kept in proportion, inside a box of width by height dp.
 */
fun contain(context: Context, width: Int, height: Int): Transformation = object : Transformation {
    override val cacheKey: String = "contain-$width-$height"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val density = context.resources.displayMetrics.density
        val boxWidth = max(1, (width * density).roundToInt())
        val boxHeight = max(1, (height * density).roundToInt())
        // A 100×50 dp box at density 2 is 200×100 px; a 400×400 image gets scale min(0.5, 0.25) =
        // 0.25, so it is drawn 100×100, 50 px in from left and right.
        val scale = min(boxWidth.toFloat() / input.width, boxHeight.toFloat() / input.height)
        val scaledWidth = max(1, (input.width * scale).roundToInt())
        val scaledHeight = max(1, (input.height * scale).roundToInt())
        val output = Bitmap.createBitmap(boxWidth, boxHeight, Bitmap.Config.ARGB_8888)
        val scaled = Bitmap.createScaledBitmap(input, scaledWidth, scaledHeight, true)
        Canvas(output).drawBitmap(
            scaled, (boxWidth - scaledWidth) / 2f, (boxHeight - scaledHeight) / 2f, Paint(Paint.FILTER_BITMAP_FLAG)
        )
        return output
    }
}
