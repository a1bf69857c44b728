/*
 * ConstraintLayout that paints a background fill, optional gradient and border stroke around its
 * content through a BorderRenderer. The color, border and gradient setters lazily create the
 * paints and turn willNotDraw off only when something needs drawing. The gradient shader depends
 * on measured size, so it is rebuilt after every measure and only applied at once when the view
 * already has a width. A minimum content height read from XML is widened by the border's vertical
 * margins when borderData is assigned.
 */
package jalvero.starship.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.view.children
import ui.border.BorderRenderer
import jalvero.starship.core.network.dataobject.PositionDirection
import remoteimage.StyleableIds
import app.style.GradientModel

open class ContainerConstraintLayout(
    context: Context,
    attrs: AttributeSet?,
) : ForegroundSuppressingLayout(context, attrs) {

    /**
     * Read once from XML; zero leaves minHeight untouched.
     */
    private var minContentHeight = 0f
    private var fillPaint: Paint? = null
    private var strokePaint: Paint? = null

    /**
     * Applied to the current children only; onDraw also passes it to the renderer for the fill and
     * the border.
     */
    var contentAlpha: Float = 1.0f
        set(value) {
            field = value
            children.forEach { child -> child.alpha = value }
        }

    var contentBackgroundColor: Int? = null
        set(value) {
            field = value
            ensureFillPaint()
        }

    open var borderData: BorderData = BorderData.getDefault()
        set(value) {
            field = value
            ensureStrokePaint()
            // Only applied on assignment; for a 100 px content height and 8 px top and bottom
            // margins, minHeight becomes 116.
            if (minContentHeight > 0f) {
                minHeight = (minContentHeight + value.margin.top + value.margin.bottom).toInt()
            }
        }

    var gradientModel: GradientModel? = null
        set(value) {
            field = value
            // Before the first measure there is no size for the shader, so onMeasure builds it
            // later.
            if (measuredWidth > 0) {
                applyGradientShader()
            }
            invalidate()
        }

    private val renderer = BorderRenderer()

    init {
        setContentMinimumHeight(attrs)
    }

    private fun createGradientShader(gradientModel: GradientModel): Shader {
        return when (gradientModel.type) {
            GradientModel.GradientType.LINEAR -> {
                // The line starts at the origin; for RIGHT on a 200 by 100 view it ends at (200,
                // 0), and for DOWN at (0, 100).
                val endX = if (gradientModel.direction == PositionDirection.LEFT || gradientModel.direction == PositionDirection.RIGHT) {
                    measuredWidth.toFloat()
                } else {
                    0f
                }
                val endY = if (gradientModel.direction == PositionDirection.UP || gradientModel.direction == PositionDirection.DOWN) {
                    measuredHeight.toFloat()
                } else {
                    0f
                }
                LinearGradient(
                    0f, 0f, endX, endY,
                    gradientModel.colors.toIntArray(), gradientModel.locations.toFloatArray(),
                    Shader.TileMode.CLAMP,
                )
            }

            GradientModel.GradientType.RADIAL -> {
                // Centered, with a radius of half the shorter side: a 200 by 100 view gives center
                // (100, 50) and radius 50.
                RadialGradient(
                    measuredWidth / 2f, measuredHeight / 2f, minOf(measuredWidth / 2f, measuredHeight / 2f),
                    gradientModel.colors.toIntArray(), gradientModel.locations.toFloatArray(),
                    Shader.TileMode.CLAMP,
                )
            }
        }
    }

    private fun ensureFillPaint() {
        if (fillPaint == null) {
            fillPaint = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                isAntiAlias = true
            }
        }
        // willNotDraw stays true only while there is no stroke, no background color and no
        // gradient, which lets the framework skip onDraw.
        setWillNotDraw(borderData.hasStroke().not() && contentBackgroundColor == null && gradientModel == null)
    }

    private fun ensureStrokePaint() {
        if (strokePaint == null) {
            strokePaint = Paint().apply {
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
        }
        setWillNotDraw(borderData.hasStroke().not() && contentBackgroundColor == null && gradientModel == null)
    }

    private fun applyGradientShader() {
        val model = gradientModel
        if (model == null) {
            fillPaint?.setShader(null)
        } else {
            ensureFillPaint()
            // A zero side would give RadialGradient a zero radius, which it rejects with an
            // exception, so the shader is cleared instead.
            val radialWithoutSize = model.type == GradientModel.GradientType.RADIAL && (measuredWidth == 0 || measuredHeight == 0)
            fillPaint?.setShader(if (radialWithoutSize) null else createGradientShader(model))
        }
    }

    private fun setContentMinimumHeight(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.containerAttributes,
                0, 0,
            )
            // The finally block recycles the TypedArray even if reading the dimension fails.
            minContentHeight = try {
                a.getDimension(StyleableIds.contentMinimumHeightIndex, 0f)
            } finally {
                a.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        renderer.drawBorderFill(
            contentBackgroundColor,
            fillPaint,
            measuredWidth,
            measuredHeight,
            contentAlpha,
            borderData,
            canvas,
        )
        // The fill goes below the view's own drawing and the stroke above it; children are drawn
        // later by dispatchDraw.
        super.onDraw(canvas)
        renderer.drawBorders(
            strokePaint,
            borderData,
            contentAlpha,
            measuredWidth,
            measuredHeight,
            canvas,
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rebuilds the shader so the gradient geometry follows the new measured size.
        applyGradientShader()
    }
}
