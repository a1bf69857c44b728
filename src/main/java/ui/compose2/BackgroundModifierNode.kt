/*
 * Attaches a ripple-style background node only while ColorLocal holds a value and detaches it when
 * that value becomes null. onAttach and each change of observed reads rerun refreshBackground
 * inside observeReads, so reading ColorLocal there subscribes the node to its later changes. The
 * attached node picks its color in order: the given producer, then the ColorLocal color, then a
 * default from ColorSourceLocal and AlphaLocal.
 */
package ui.compose2

import androidx.compose.ui.unit.Dp
import app.events2.EventFlowProvider
import app.renbera.ColorStop
import app.renbera.DelegateNode
import app.renbera.ModifierNode
import app.renbera.ObserverNode
import app.ui2.SpringSpecs
import easing.Color2
import easing.ColorProducer

private class BackgroundModifierNode(
    private val backgroundColor: EventFlowProvider,
    private val drawsOutside: Boolean,
    private val borderWidth: Dp,
    private val colorProducer: ColorProducer,
) : ColorStop, ModifierNode(), ObserverNode {

    // Only attached while a configuration is provided through ColorLocal
    private var backgroundPainter: DelegateNode? = null

    private fun refreshBackground() {
        // Attaching only when no painter exists keeps repeated refreshes from stacking nodes.
        if (currentValueOf(ColorLocal) == null) {
            detachBackground()
        } else if (backgroundPainter == null) {
            attachBackground()
        }
    }

    override fun onAttach() {
        updateBackground()
    }

    override fun onObservedReadsChanged() {
        updateBackground()
    }
    private fun updateBackground() {
        observeReads {
            refreshBackground()
        }
    }

    private fun attachBackground() {
        val rippleColorProducer = ColorProducer {
            val colorProduced = colorProducer()
            // Unspecified from the producer means no override, e.g. a producer returning
            // Unspecified with a ColorLocal color set falls through to that color.
            if (colorProduced != Color2.Unspecified) {
                colorProduced
            } else {
                // Fall back to the configured color, then to the default one
                val color = currentValueOf(ColorLocal)
                if (color != null && color.color() != Color2.Unspecified) {
                    color.color()
                } else {
                    DefaultColor.backgroundColor(currentValueOf(ColorSourceLocal), currentValueOf(AlphaLocal).isLight)
                }
            }
        }
        backgroundPainter = attach(
            SpringSpecs.rippleIndication(
                backgroundColor,
                drawsOutside,
                borderWidth,
                rippleColorProducer,
                brush = {
                    currentValueOf(ColorLocal)?.brush() ?: DefaultColor.brush(currentValueOf(ColorSourceLocal), currentValueOf(AlphaLocal).isLight)
                },
            )
        )
    }

    private fun detachBackground() {
        // Clearing the reference lets the next refresh with a value present attach a fresh node.
        backgroundPainter?.let { detach(it) }
        backgroundPainter = null
    }
}
