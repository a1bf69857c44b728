/*
 * Glide transformation that flips a bitmap upside down through a scale matrix and returns a new
 * filtered bitmap of the source's size.
 */
package app.glide.transform

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class MirrorTransformation : BitmapTransformation() {
    /**
     * The constant ID is the whole cache key, because the transformation has no parameters.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, w: Int, h: Int): Bitmap {
        val m = Matrix()
        // This flips the image vertically. The whole source bitmap is used, whatever
        // the target size.
        m.postScale(1f, -1f, toTransform.width / 1f, toTransform.height / 1f)
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, m, true)
    }

    /**
     * Every instance equals every other and all share one fixed hash, so equals and hashCode stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean = other is MirrorTransformation
    override fun hashCode(): Int = -590977846

    companion object {
        private val ID_BYTES: ByteArray = "com.bumptech.glide.transformations.MirrorTransformation"
                .toByteArray(Charset.forName("UTF-8"))
    }
}
