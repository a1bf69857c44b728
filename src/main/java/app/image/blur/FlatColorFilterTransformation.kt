/*
 * Produces a same-size copy of the bitmap with one color blended into every pixel through a
 * PorterDuff OVERLAY color filter.
 */
package app.image.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.annotation.ColorInt

import coil.size.Size
import coil.transform.Transformation

/*
 Transformation to apply a flat color overlay to an image.
*/
 class FlatColorFilterTransformation(
    @ColorInt private val color: Int,
    override val cacheKey: String = "FlatColorFilterTransformation",
) : Transformation {

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = input.width
        val height = input.height
        // The requested size is not used: the output keeps the input's pixel dimensions, and
        // ARGB_8888 is used when input.config is null.
        val output = Bitmap.createBitmap(width, height, input.config ?: Bitmap.Config.ARGB_8888)

        val paint = Paint().apply {
            isAntiAlias = true
            // The filter mixes color into each drawn pixel in OVERLAY mode, so image detail still
            // shows through the tint.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.OVERLAY)
        }
        val canvas = Canvas(output)
        // The input is drawn at the origin onto an equally sized blank bitmap, so its pixels map
        // one to one.
        canvas.drawBitmap(input, 0f, 0f, paint)

        return output
    }
}
