/*
 * Glide transformation that tints a bitmap by drawing it through a PorterDuff OVERLAY colour
 * filter onto a pool bitmap of the source's size. The colour drives the disk cache key, equals and
 * hashCode, so transformations with the same colour share cache entries.
 */
package app.glide.transform

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import jp.wasabeef.glide.transformations.BitmapTransformation
import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * A Glide transformation that applies a flat color to the image
 */
class ColorFilterTransformation(private val colorInt: Int) : BitmapTransformation() {

    /**
     * Transform [toTransform]
     */
    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // Sized from the source rather than from outWidth and outHeight; a null source config
        // falls back to ARGB_8888.
        val result = pool.get(
            toTransform.width,
            toTransform.height,
            toTransform.config ?: Bitmap.Config.ARGB_8888
        )
        with(Canvas(result)) {
            with(Paint()) {
                isAntiAlias = true
                colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.OVERLAY)
                drawBitmap(toTransform, 0f, 0f, this)
            }
        }
        return result
    }

    /**
     * Update [messageDigest]
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The colour is appended in decimal, so 0xFF000000 adds -16777216 after the ID.
        val data = (ID + colorInt).toByteArray(Key.CHARSET)
        messageDigest.update(data)
    }

    override fun equals(other: Any?): Boolean {
        return other is ColorFilterTransformation && other.colorInt == colorInt
    }

    /**
     * Equal colours give equal hashes, which keeps this consistent with equals; the product wraps
     * on overflow.
     */
    override fun hashCode(): Int = (1140235294 + colorInt * 17)

    override fun toString(): String = "FlatColorFilterTransformation(colorInt=$colorInt)"

    companion object {
        private const val ID = "glide.transformations.FlatColorFilterTransformation"
    }
}
