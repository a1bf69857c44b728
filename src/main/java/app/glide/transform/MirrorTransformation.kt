package app.glide.transform

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class MirrorTransformation : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, w: Int, h: Int): Bitmap {
        val m = Matrix()
        // This flips the image vertically. w and h must not exceed the source size, or
        // createBitmap throws.
        m.postScale(1f, -1f, w / 1f, h / 1f)
        return Bitmap.createBitmap(toTransform, 0, 0, w, h, m, true)
    }

    /**
     * The class has no state, so all instances are equal and share one cache key.
     */
    override fun equals(other: Any?): Boolean = other is MirrorTransformation
    override fun hashCode(): Int = -590977846

    companion object {
        private val ID_BYTES: ByteArray = "com.bumptech.glide.transformations.MirrorTransformation"
                .toByteArray(Charset.forName("UTF-8"))
    }
}
