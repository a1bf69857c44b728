/*
 * Extends ClickableNode into a toggle. Clicking calls onCheckedChange with the inverse of the
 * stored checked flag, and semantics expose that flag as a toggleable state and as autofill data.
 * Autofill can also set the state through onFillData, which passes the filled boolean straight to
 * onCheckedChange. ToggleableWithCallbackElement creates the node and calls update whenever the
 * element changes.
 */
package app.compose

import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.FillableData
import androidx.compose.ui.autofill.createFromBoolean
import androidx.compose.ui.semantics.contentDataType
import androidx.compose.ui.semantics.fillableData
import androidx.compose.ui.semantics.onFillData

internal class ToggleableWithCallbackNode(
    checked: Boolean,
    interactionSource: MutableInteractionSource?,
    indication: IndicationNodeFactory?,
    useLocalIndication: Boolean,
    enabled: Boolean,
    role: Role?,
    onCheckedChange: (Boolean) -> Unit,
) : ClickableNode(
    interactionSource,
    indication,
    useLocalIndication,
    enabled,
    null,
    role,
    // Initial click handler; replaced by onClickAction on the first update
    { onCheckedChange(!checked) },
) {
    private var onCheckedChange = onCheckedChange
    private var checked = checked
    // Reads both fields at the moment of the click, so one lambda instance serves every update.
    // For example, with checked true a click calls onCheckedChange(false).
    private val onClickAction: (() -> Unit) = {
        this.onCheckedChange(!this.checked)
    }

    fun update(
        checked: Boolean,
        interactionSource: MutableInteractionSource?,
        indication: IndicationNodeFactory?,
        useLocalIndication: Boolean,
        enabled: Boolean,
        role: Role?,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        // wasChecked is true when the stored and the new checked values differ. Only then are
        // semantics invalidated, so that toggleableState and fillableData follow the new value.
        val wasChecked = this.checked != checked
        this.checked = checked
        if (wasChecked) {
            invalidateSemantics()
        }
        // Stored before super.update so that the next click through onClickAction calls the newest
        // callback.
        this.onCheckedChange = onCheckedChange
        super.update(
            interactionSource,
            indication,
            useLocalIndication,
            enabled,
            null,
            role,
            onClickAction
        )
    }

    override fun SemanticsPropertyReceiver.applyAdditionalSemantics() {
        // true maps to On and false maps to Off.
        toggleableState = ToggleableState(this@ToggleableWithCallbackNode.checked)
        contentDataType = ContentDataType.Toggle
        // fillableData is set only when createFromBoolean returns non-null. Otherwise the property
        // is left unset.
        FillableData.createFromBoolean(this@ToggleableWithCallbackNode.checked)?.let {
            fillableData = it
        }
        // The lambda returns true only after it passes a non-null state.booleanValue to onCheckedChange.
        // Otherwise it returns false and leaves the state unchanged.
        onFillData(null) {
            val state = it
            val checked = state.booleanValue
            if (checked != null) {
                this@ToggleableWithCallbackNode.onCheckedChange(checked)
                return@onFillData true
            }
            return@onFillData false
        }
    }
}
