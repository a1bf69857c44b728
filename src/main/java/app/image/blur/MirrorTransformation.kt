/*
 * Coil transformation that returns a vertically flipped copy of the bitmap.
 */
package app.image.blur

import android.graphics.Bitmap
import android.graphics.Matrix

import coil.size.Size
import coil.transform.Transformation

/**
 * flip vertical
 * mirror the image
 *
 */
class MirrorTransformation(
    override val cacheKey: String = "MirrorTransformation",
) : Transformation {

    /**
     * mirror the image
     */
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val flipMatrix = Matrix()
        // Scaling y by -1 turns the image upside down, and createBitmap places the result back at
        // the origin with unchanged width and height.
        flipMatrix.preScale(1.0f, -1.0f)
        val output = Bitmap.createBitmap(input, 0, 0, input.width, input.height, flipMatrix, false)
        return output
    }
}
