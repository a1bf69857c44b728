/*
 * Scales a photo's pixel size to fit inside a view while keeping its aspect ratio, and never
 * exceeds the photo's own size.
 */
package app.sizing

import android.util.Size
import kotlin.ranges.coerceAtMost

class PhotoSizer {

    /**
     * Calculates the size that fits the photo into the ImageView while keeping the photo's aspect ratio.
     */
    fun computeFittedSize(photoSizeInPx: Size, imageViewSize: Size): Size {

        val fitHorizontalWidth =
            photoSizeInPx.width.coerceAtMost(imageViewSize.width).toFloat()
        val fitVerticalWidth =
            photoSizeInPx.height.coerceAtMost(imageViewSize.height).toFloat()
        val aspectRatio = photoSizeInPx.width.toFloat() / photoSizeInPx.height

        var fitWidth = fitHorizontalWidth
        var fitHeight = fitWidth / aspectRatio

        // Example: a 3000x4000 photo in a 1000x1000 view first gets width 1000, giving height
        // 1333. That exceeds 1000, so the height becomes 1000 and the width becomes 750.
        if (fitHeight > fitVerticalWidth) {
            fitHeight = fitVerticalWidth
            fitWidth = fitHeight * aspectRatio
        }

        return Size(fitWidth.toInt(), fitHeight.toInt())
    }

}
