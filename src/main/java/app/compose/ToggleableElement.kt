/*
 * Describes a clickable modifier that also reports a selected state, and creates or refreshes a
 * ToggleableNode from its fields. Compose calls create once for a new node. It then calls update
 * on the existing node whenever a new element is not equal to the previous one, so equals decides
 * when the node is refreshed and hashCode must agree with it.
 */
package app.compose

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.semantics.Role

internal class ToggleableElement(
    private val value: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val indication: IndicationNodeFactory?,
    private val useLocalIndication: Boolean,
    private val enabled: Boolean,
    private val role: Role?,
    private val onClick: () -> Unit,
) : ModifierNodeElement<ToggleableNode>() {
    override fun create() =
        ToggleableNode(
            value = value,
            interactionSource = interactionSource,
            indication = indication,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            role = role,
            onClick = onClick,
        )

    override fun update(node: ToggleableNode) {
        node.update(
            value = value,
            interactionSource = interactionSource,
            indication = indication,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            role = role,
            onClick = onClick,
        )
    }

    /**
     * Every field takes part. Because onClick is compared by identity, a caller that passes a new
     * lambda on each recomposition makes the elements unequal and forces an update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null) return false
        if (javaClass != other.javaClass) return false
        other as ToggleableElement
        if (value != other.value) return false
        if (interactionSource != other.interactionSource) return false
        if (indication != other.indication) return false
        if (useLocalIndication != other.useLocalIndication) return false
        if (enabled != other.enabled) return false
        if (role != other.role) return false
        // Callbacks are compared by identity
        return onClick === other.onClick
    }

    /**
     * Mixes the fields in the same order as equals, using the usual factor 31, so equal elements
     * hash alike. Each null nullable field contributes 0 before the next multiply.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (indication?.hashCode() ?: 0)
        result = 31 * result + useLocalIndication.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }
}
