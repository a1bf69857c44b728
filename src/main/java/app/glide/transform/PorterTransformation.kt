/*
 * Glide transformation that builds a new ARGB_8888 bitmap of the source's size in three layers.
 * The layers are the colour passed through toBrightness(0.3f), a top-to-bottom gradient between
 * two theme colours, and the source multiplied over them. The colour feeds the cache key and
 * equals. The gradient colours are resolved from the context on every draw.
 */
package app.glide.transform

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.core.graphics.applyCanvas
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import androidx.core.content.ContextCompat
import remoteimage.ThemeColorToken
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

class PorterTransformation(
    private val color: Int,
    private val context: Context,
) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The colour is appended as four big-endian bytes, so 0xFF102030 adds FF 10 20 30 after
        // the ID.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array())
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, w: Int, h: Int): Bitmap {
        val dst = Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        return dst.applyCanvas {
            drawColor(color.toBrightness(0.3f))
            drawGradient(toTransform.width.toFloat(), toTransform.height.toFloat())
            // The order matters: MULTIPLY blends the source with the pixels already drawn, so the
            // background and the gradient must come first.
            drawMultiply(toTransform)
        }
    }

    private fun Canvas.drawGradient(width: Float, height: Float) =
        this.drawRect(
            0f,
            0f,
            width,
            height,
            Paint().apply {
                isAntiAlias = true
                // The gradient runs vertically from y 0 to the full height, and CLAMP holds the
                // end colours outside that span. Because it uses default blending, opaque gradient
                // colours cover the background fill.
                shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    height,
                    ContextCompat.getColor(context, ThemeColorToken.gradientStart),
                    ContextCompat.getColor(context, ThemeColorToken.gradientEnd),
                    Shader.TileMode.CLAMP
                )
            }
        )

    private fun Canvas.drawMultiply(b: Bitmap) {
        drawBitmap(b, 0f, 0f, Paint().apply {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        })
    }

    override fun equals(other: Any?): Boolean =
        other is PorterTransformation && other.color == color

    override fun hashCode(): Int = 927679417

    companion object {
        private val ID_BYTES: ByteArray = "com.bumptech.glide.transformations.PorterTransformation"
                .toByteArray(Charset.forName("UTF-8"))
    }
}
