/*
 * A TextPaint that applies Compose text styling onto the Android paint: color or brush, draw
 * style, shadow, decoration and blend mode. Each setter returns early when the new value matches
 * the cached one, so reapplying the same style does little work. Blend mode and stroke settings go
 * through a lazily created Compose Paint wrapping this same object.
 */
package app.text.style

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asComposePaint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.platform.extensions.correctBlurRadius
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.modulate
import androidx.compose.ui.graphics.Paint as ComposePaint

class StyledTextPaint(flags: Int, density: Float) : TextPaint(flags) {

    /**
     * Created on first need by createPaint; writes through it change this paint.
     */
    private var delegate: ComposePaint? = null

    private var color: Color? = null
    private var brush: Brush? = null
    /**
     * Shader derived from brush and shaderSize, rebuilt only when either of them changes.
     */
    private var shaderState: State<Shader?>? = null
    private var shaderSize: Size? = null

    private var drawStyle: DrawStyle? = null

    var blendMode: BlendMode = DrawScope.DefaultBlendMode
        set(value) {
            // Equal values return early, so the delegate is not created just to reassign the
            // default.
            if (value == field) return
            createPaint().blendMode = value
            field = value
        }

    init {
        this.density = density
    }

    private var shadow: Shadow = Shadow.None

    fun setDrawStyle(value: DrawStyle?) {
        // Null means unspecified and leaves the current style in place; Fill maps directly to the
        // Android FILL style.
        if (value == null || drawStyle == value) return
        drawStyle = value
        when (value) {
            Fill -> style = Paint.Style.FILL
            is Stroke -> createPaint().asStroke(value)
        }
    }

    fun setShadow(value: Shadow?) {
        // Null leaves the shadow unchanged, while switching to None removes any earlier shadow
        // layer.
        if (value == null || shadow == value) return
        shadow = value
        if (shadow == Shadow.None) {
            clearShadowLayer()
        } else {
            setShadowLayer(
                correctBlurRadius(shadow.blurRadius),
                shadow.offset.x,
                shadow.offset.y,
                shadow.color.toArgb()
            )
        }
    }

    /**
     * A null brush drops only the shader state and keeps the color. A SolidColor becomes a plain
     * color modulated by alpha, e.g. opaque red at alpha 0.5 gives red at half alpha.
     */
    fun setBrush(brush: Brush?, size: Size, alpha: Float) {
        if (brush == null) {
            resetShader()
            return
        }

        when (brush) {
            is SolidColor -> setColor(brush.value.modulate(alpha))
            is ShaderBrush -> {
                val targetSizeChanged = this.brush != brush || shaderSize != size
                // An unspecified size cannot build a shader, so the earlier shaderState is reused;
                // derivedStateOf recomputes the shader when states read by createShader change.
                if (targetSizeChanged && size != Size.Unspecified) {
                    this.brush = brush
                    this.shaderSize = size
                    this.shaderState = derivedStateOf {
                        brush.createShader(size)
                    }
                }
                createPaint().shader = shaderState?.value
                // Clearing color stops a later setColor with the earlier color from being skipped
                // by its equality check.
                color = null
                setAlpha(alpha)
            }
        }
    }

    private fun resetShader() {
        shaderState = null
        brush = null
        shaderSize = null
        shader = null
    }

    fun setColor(value: Color) {
        // Unspecified is ignored, and a new color drops any shader so the solid color shows.
        if (color?.value == value.value || value.value == Color.Unspecified.value) return
        this.color = value
        setColor(value.toArgb())
        resetShader()
    }

    private fun ComposePaint.asStroke(style: Stroke) {
        this.style = PaintingStyle.Stroke
        strokeWidth = style.width
        strokeMiterLimit = style.miter
        strokeJoin = style.join
        strokeCap = style.cap
        // Assigning the path effect, even null, stops an effect from an earlier stroke from carrying over.
        pathEffect = style.pathEffect
    }

    private var textDecoration: TextDecoration = TextDecoration.None

    fun setTextDecoration(value: TextDecoration?) {
        if (value == null) return // Unspecified does not change anything

        // The Android flags follow the combined decoration, e.g. Underline plus LineThrough turns
        // both on.
        if (textDecoration != value) {
            textDecoration = value
            isUnderlineText = textDecoration.contains(TextDecoration.Underline)
            isStrikeThruText = textDecoration.contains(TextDecoration.LineThrough)
        }
    }

    // Lazily wraps this paint so Compose paint properties can be applied to it
    private fun createPaint(): ComposePaint {
        delegate = delegate ?: asComposePaint()
        return delegate!!
    }
}
