/*
 * Copies a StyleModel onto a ContainerConstraintLayout. applyStyle sets colour, border data,
 * padding, opacity and gradient. applyBackground sets the background drawable.
 */
package ui.border

import android.graphics.drawable.ColorDrawable
import app.style.StyleBase
import app.style.StyleBase.ClearedStyle
import app.style.StyleBase.DefaultStyle
import app.style.StyleModel
import jalvero.starship.core.ui.widget.BorderData
import jalvero.starship.core.ui.widget.ContainerConstraintLayout

class ContainerStyler {


    private fun ContainerConstraintLayout.applyBorderData(border: BorderData) {
        borderData = border
    }

    private fun ContainerConstraintLayout.applyContentColor(model: StyleModel) {
        contentBackgroundColor = model.backgroundColor
    }

    fun applyBackground(backgroundContainer: ContainerConstraintLayout, style: StyleModel) {
        // A null backgroundColor yields a null drawable, which removes any existing background.
        val colorDrawable = style.backgroundColor?.let { ColorDrawable(it) }
        backgroundContainer.background = colorDrawable
    }

    fun applyStyle(
        moduleContainer: ContainerConstraintLayout,
        style: StyleModel,
        config: StyleBase = ClearedStyle
    ) {
        // Any StyleBase other than these two leaves the container unchanged.
        when (config) {
            ClearedStyle, DefaultStyle -> {

                moduleContainer.applyContentColor(style)
                moduleContainer.applyBorderData(style.border)

                // ClearedStyle always gets the resolved padding. DefaultStyle gets it only when
                // pressed is true; otherwise the current padding stays.
                if (config == ClearedStyle ||  config.pressed) {
                    moduleContainer.applyPadding(style)
                }

                moduleContainer.applyContentAlpha(style)
                moduleContainer.gradientModel = style.gradient
            }

            else -> {

            }
        }
    }

    private fun ContainerConstraintLayout.applyContentAlpha(style: StyleModel) {
        contentAlpha = style.opacity
    }

    private fun ContainerConstraintLayout.applyPadding(model: StyleModel) {
        val padding = model.resolvedPadding

        setPadding(padding.left, padding.top, padding.right, padding.bottom)
    }
}
