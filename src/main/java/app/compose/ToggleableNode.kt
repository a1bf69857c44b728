/*
 * Extends ClickableNode with a selected flag. Click handling comes from the parent, while this
 * node keeps value and exposes it as the selected semantics property. ToggleableElement creates
 * the node and drives update whenever the element changes.
 */
package app.compose

import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

internal class ToggleableNode(
    value: Boolean,
    interactionSource: MutableInteractionSource?,
    indication: IndicationNodeFactory?,
    useLocalIndication: Boolean,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit,
) : ClickableNode(
    interactionSource,
    indication,
    useLocalIndication,
    enabled,
    null,
    role,
    onClick
) {
    private var value = value

    fun update(
        value: Boolean,
        interactionSource: MutableInteractionSource?,
        indication: IndicationNodeFactory?,
        useLocalIndication: Boolean,
        enabled: Boolean,
        role: Role?,
        onClick: () -> Unit
    ) {
        // Semantics are invalidated only when value actually changes. Without this step, the
        // selected property would keep its old value until something else invalidated semantics.
        val valueChanged = this.value != value
        this.value = value
        if (valueChanged) {
            invalidateSemantics()
        }
        // The remaining arguments go to ClickableNode unchanged, so changes to the click handler,
        // indication and role still take effect.
        super.update(interactionSource, indication, useLocalIndication, enabled, null, role, onClick)
    }

    override fun SemanticsPropertyReceiver.applyAdditionalSemantics() {
        selected = this@ToggleableNode.value
    }
}
