/*
 * Describes a checkbox-like modifier whose click reports the inverted checked value through
 * onCheckedChange, and creates or refreshes a ToggleableWithCallbackNode from it. Compose calls
 * create for a new node and calls update on the existing node whenever a new element is not equal
 * to the previous one. The element's value field is passed to the node as checked.
 */
package app.compose

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.semantics.Role

internal class ToggleableWithCallbackElement(
    private val value: Boolean,
    private val interactionSource: MutableInteractionSource?,
    private val indication: IndicationNodeFactory?,
    private val useLocalIndication: Boolean,
    private val enabled: Boolean,
    private val role: Role?,
    private val onCheckedChange: (Boolean) -> Unit,
) : ModifierNodeElement<ToggleableWithCallbackNode>() {
    override fun create() =
        ToggleableWithCallbackNode(
            checked = value,
            interactionSource = interactionSource,
            indication = indication,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            role = role,
            onCheckedChange = onCheckedChange,
        )

    /**
     * Hands the callback to the node rather than to ClickableNode directly. The node wraps it so
     * that each click reads the latest checked value.
     */
    override fun update(node: ToggleableWithCallbackNode) {
        node.update(
            checked = value,
            interactionSource = interactionSource,
            indication = indication,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            role = role,
            onCheckedChange = onCheckedChange,
        )
    }

    /**
     * Because onCheckedChange is matched by identity, a lambda that is not remembered makes each
     * recomposition's element differ and triggers update, even when every other field is the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null) return false
        if (javaClass != other.javaClass) return false
        other as ToggleableWithCallbackElement
        if (value != other.value) return false
        if (interactionSource != other.interactionSource) return false
        if (indication != other.indication) return false
        if (useLocalIndication != other.useLocalIndication) return false
        if (enabled != other.enabled) return false
        if (role != other.role) return false
        // Callbacks are compared by identity
        return onCheckedChange === other.onCheckedChange
    }

    /**
     * Follows equals field for field so that equal elements hash alike. Nullable fields contribute
     * 0 when null.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (indication?.hashCode() ?: 0)
        result = 31 * result + useLocalIndication.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + onCheckedChange.hashCode()
        return result
    }
}
