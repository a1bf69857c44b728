package app.glide.transform

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Glide transformation that shrinks a bitmap to an exact height and width, ignoring its aspect
 * ratio. It does this only when the source is larger in both directions. The constructor takes
 * height first.
 */
class ResizeTransformation(
    private val targetHeight: Int,
    private val targetWidth: Int,
) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Eight bytes follow the ID: the height, then the width, each big-endian.
        messageDigest.update(ByteBuffer.allocate(8).putInt(targetHeight).putInt(targetWidth).array())
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, w: Int, h: Int): Bitmap {
        // The source is returned unchanged unless its height exceeds targetHeight and its width
        // exceeds targetWidth.
        if (toTransform.height <= targetHeight || toTransform.width <= targetWidth) {
            return toTransform
        }
        // A target of height 400 and width 300 turns a source of height 800 and width 600 into one
        // of height 400 and width 300, without filtering. A source only 200 wide would be returned
        // untouched.
        return Bitmap.createScaledBitmap(toTransform, targetWidth, targetHeight, false)
    }

    override fun equals(other: Any?): Boolean = other is ResizeTransformation &&
        other.targetHeight == targetHeight && other.targetWidth == targetWidth
    override fun hashCode(): Int = -779892682 + 31 * (31 * targetHeight + targetWidth)

    companion object {
        private val ID_BYTES: ByteArray = "com.bumptech.glide.transformations.resize"
                .toByteArray(Charset.forName("UTF-8"))
    }
}
