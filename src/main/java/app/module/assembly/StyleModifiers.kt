/*
 * Compose modifiers that turn a style model into layout and drawing. They cover outer margin
 * padding, a border drawn by hand and inset by its stroke widths, a solid background color, and an
 * optional gradient. applyStyle chains them so the margin lies outside the border. Both background
 * layers are painted inside the border's stroke padding, with the gradient over the color.
 */
package app.module.assembly

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import spacing.Padding
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import app.style.GradientModel
import app.style.StyleModel
import jalvero.starship.core.network.dataobject.PositionDirection
import jalvero.starship.core.ui.widget.BorderData

fun Modifier.applyStyle(style: StyleModel): Modifier {
    // Order matters: each modifier wraps the ones after it, so moving the stroke padding after the
    // backgrounds would paint them under the border lines.
    return then(
        Modifier.applyPadding(style.border.margin)
            .applyBorder(style.border)
            .applyBackgroundColor(style.backgroundColor)
            .applyGradientIfPresent(style.gradient)
    )
}

fun Modifier.applyBackgroundColor(backgroundColor: Int?): Modifier {
    // A null color yields Color.Unspecified, which is still passed to background.
    val color = backgroundColor?.let { Color(it) } ?: Color.Unspecified
    return background(color)
}

fun Modifier.applyBorder(borderData: BorderData): Modifier {
    // The border is drawn in these bounds, before the stroke widths are applied as inner padding,
    // so the lines fill the strip that keeps the content clear of them.
    return drawWithContent {
        drawBorder(borderData)
    }
        .applyPadding(borderData.strokeWidth)
}

// Draws the content, then each non-zero border side, clipped to the current bounds.
private fun ContentDrawScope.drawBorder(borderData: BorderData) {
    drawContent()
    val width = size.width
    val height = size.height
    val clipOp = ClipOp.Intersect
    val drawScopeCanvas = drawContext.canvas
    val drawContextSize = drawContext.size
    // The save is paired with restore in finally, so the clip and size never leak into later
    // drawing, even if a draw call throws.
    drawScopeCanvas.save()
    try {
        with(drawContext.transform) {
            clipRect(0.0f, 0.0f, width, height, clipOp = clipOp)
        }

        if (borderData.hasStroke()) {
            val color = Color(borderData.color)
            val strokeBottom = borderData.strokeWidth.bottom.toFloat()
            if (strokeBottom != 0.0f) {
                // Strokes are centered on the line, so it is shifted by half the width to stay
                // inside the bounds: with a height of 100 and a bottom of 4, y is 98 and the
                // stroke covers 96 to 100.
                val y = height - (strokeBottom / 2)
                drawLine(color, Offset(0.0f, y), Offset(width, y), strokeWidth = strokeBottom)
            }
            val strokeTop = borderData.strokeWidth.top.toFloat()
            if (strokeTop != 0.0f) {
                val halfStrokeWidth = strokeTop / 2
                drawLine(
                    color,
                    Offset(0.0f, halfStrokeWidth),
                    Offset(width, halfStrokeWidth),
                    strokeWidth = strokeTop
                )
            }
            val strokeEnd = borderData.strokeWidth.right.toFloat()
            if (strokeEnd != 0.0f) {
                val x = width - (strokeEnd / 2)
                // Vertical sides span strokeTop to height minus strokeBottom, so they don't
                // overlap the horizontal ones: with a top of 2, a bottom of 4 and a height of 100,
                // the line runs from 2 to 96.
                drawLine(
                    color,
                    Offset(x, strokeTop),
                    Offset(x, height - strokeBottom),
                    strokeWidth = strokeEnd
                )
            }
            val strokeStart = borderData.strokeWidth.left.toFloat()
            if (strokeStart != 0.0f) {
                val x = strokeStart / 2
                drawLine(
                    color,
                    Offset(x, strokeTop),
                    Offset(x, height - strokeBottom),
                    strokeWidth = strokeStart
                )
            }
        }
    } finally {
        drawScopeCanvas.restore()
        drawContext.size = drawContextSize
    }
}

fun Modifier.applyGradient(gradient: GradientModel): Modifier {
    val locations = gradient.locations
    val colors: List<Color> = gradient.colors.map { color -> Color(color) }
    // zip pairs locations and colors by index into color stops, dropping any extras from the
    // longer list.
    val allColors = locations.zip(colors).toTypedArray()
    // UP and DOWN give the same vertical brush, and LEFT and RIGHT the same horizontal one; every
    // other direction falls back to a radial gradient.
    val brush = when (gradient.direction) {
        PositionDirection.UP, PositionDirection.DOWN -> Brush.verticalGradient(*allColors)
        PositionDirection.RIGHT, PositionDirection.LEFT -> Brush.horizontalGradient(*allColors)
        else -> Brush.radialGradient(*allColors)
    }
    return background(brush)
}

fun Modifier.applyGradientIfPresent(gradient: GradientModel?): Modifier {
    if (gradient == null) return this
    return applyGradient(gradient)
}

fun Modifier.applyInvertedAlpha(opacity: Float): Modifier {
    // Opacity is read as transparency: 0.25 becomes an alpha of 0.75.
    return alpha(1 - opacity)
}

fun Modifier.applyStylePadding(style: StyleModel): Modifier {
    return applyPadding(style.padding)
}

/**
 * composed is needed because LocalDensity can only be read during composition.
 */
fun Modifier.applyPadding(padding: Padding): Modifier = composed {
    // The sides are pixels; Compose pads in dp.
    with(LocalDensity.current) { padding(padding.left.toDp(), padding.top.toDp(), padding.right.toDp(), padding.bottom.toDp()) }
}
