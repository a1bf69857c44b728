package app.image.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import coil.size.Size
import coil.transform.Transformation

import colorutils.withOpacity

import theme.R

/**
 * Transformation to apply a gradient color overlay and multiply blend mode to an image.
 */
class PorterTransformation(
    @ColorInt private val color: Int,
    private val context: Context,
    override val cacheKey: String = "PorterTransformation",

    ) : Transformation {

    /**
     * Apply a gradient color overlay to the image.
     * The gradient goes from the primary to the secondary theme color.
     */
    private fun drawGradient(
        canvas: Canvas,
        width: Float,
        height: Float,
    ) {
        // Vertical gradient from primary at the top to secondary at the bottom, covering the whole
        // canvas. CLAMP never applies inside the drawn rect.
        val paint = Paint().apply {
            isAntiAlias = true
            // Use a linear gradient shader
            shader = LinearGradient(
                0f, 0f, 0f, height,
                ContextCompat.getColor(context, R.color.primary),
                ContextCompat.getColor(context, R.color.secondary),
                Shader.TileMode.CLAMP
            )
        }
        // Draw the gradient as a rectangle
        canvas.drawRect(0f, 0f, width, height, paint)
    }

    /**
     * Apply a multiply blend mode to the image using PorterDuff.Mode.MULTIPLY.
     */
    private fun applyMultiply(
        canvas: Canvas,
        input: Bitmap,
    ) {
        // MULTIPLY gives alpha Sa*Da and color Sc*Dc. A channel of 200 over a gradient value of
        // 128 becomes about 100, and transparent input pixels stay transparent in the output.
        val paint = Paint().apply {
            isAntiAlias = true
            //  PorterDuff.Mode.MULTIPLY
            xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        }
        // Draw the original bitmap over the canvas with the MULTIPLY blend mode.
        canvas.drawBitmap(input, 0f, 0f, paint)
    }


    /**
     * Transform the input bitmap with gradient and multiply.
     * This does NOT MODIFY the original bitmap.
     */
    override suspend fun transform(
        input: Bitmap,
        size: Size,
    ): Bitmap {
        // Create a new bitmap to avoid modifying the original.
        val output = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        // Order matters because MULTIPLY reads the destination, so the gradient must be on the
        // canvas before the input is multiplied over it. Running stage 1 or 2 after stage 3 would
        // cover the image.
        val canvas = Canvas(output)

        // Stage 1: Draw a linear gradient overlay.
        drawGradient(
            canvas,
            input.width.toFloat(),
            input.height.toFloat()
        )

        // Stage 2: Apply a subtle colored overlay on top of the gradient.
        canvas.drawColor(color.withOpacity(0.3f))

        // Stage 3: Use multiply blend mode to merge the original bitmap with current canvas.
        applyMultiply(canvas, input)

        // Return the newly modified bitmap.
        return output
    }
}
