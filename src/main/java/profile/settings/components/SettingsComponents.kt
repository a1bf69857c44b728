/*
 * Two setting rows, a labelled radio button and a switch with an optional description, each built
 * as one Row. The Row owns the click or toggle handling and the accessibility semantics, while the
 * inner RadioButton or Switch only draws the state. Sizes, paddings, weights and line limits come
 * from LocalSettingsDimensions, so every row reads the SettingsDimensions the composition
 * provides. State is hoisted: neither row stores selected or checked, so the caller must pass the
 * new value back in for the control to change. SwitchSetting hands its text column to SwitchTexts,
 * and both rows tag themselves through the small semantics helpers at the end.
 */
package profile.settings.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import ca.brideria.android.lapressemobile.R
import app.profile.Description
import app.profile.ProfileDimensionsLocal

/**
 * Tapping anywhere in the row calls onClick, and selectable reports the selection, so
 * accessibility sees one selectable item rather than a separate button.
 */
@Composable
fun RadioButtonSetting(
    selected: Boolean,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val dimensions = LocalSettingsDimensions.current
        .radioButtonSettingDimensions

    // size applies the fixed 40 dp height with an unspecified width, and fillMaxWidth then
    // stretches the row across its parent; the caller's modifier is chained last, so it adds to
    // the click handling, padding and semantics rather than replacing them.
    Row(
        modifier = Modifier
            .size(dimensions.size)
            .fillMaxWidth()
            .selectable(
                selected = selected,
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick
            )
            .padding(dimensions.paddingValues)
            .radioButtonSemantics(label)
            .then(modifier),

        verticalAlignment = Alignment.CenterVertically
    ) {

        // Weight 1f gives the label all the width the radio button leaves over, which pushes the
        // button to the end of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = label,

            color = colorResource(id = R.color.labelColor),
            style = dimensions.labelStyle
        )

        // onClick = null makes the button display-only, so a tap is handled once, by the row's
        // selectable.
        RadioButton(
            modifier = Modifier.testTag("material_radio_button_setting"),

            onClick = null,
            selected = selected,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.settings_component_color_active),
                unselectedColor = colorResource(id = R.color.settings_component_color_inactive)
            )
        )
    }
}

@Composable
fun SwitchSetting(
    title: String,
    description: String?, // optional
    checked: Boolean,
    onSwitchValueChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val dimensions = LocalSettingsDimensions.current

    Row(
        modifier = Modifier
            .heightIn(min = dimensions.switchButton.textWeightContentHeight)
            .fillMaxWidth()
            .toggleable(
                value = checked,
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onValueChange = remember(checked, onSwitchValueChanged) {
                    { _: Boolean ->
                        onSwitchValueChanged(!checked)
                    }
                }
            )
            .switchSemantics(title)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SwitchTexts(
            description = description,
            settings = dimensions,
            title = title,
            modifier = Modifier.weight(
                if (description != null) {
                    // A non-null description picks the subtitle weight; an empty string also lands
                    // here, though SwitchTexts then lays it out like a title without description.
                    dimensions.subtitleSwitchButton.textHWeight
                } else {
                    dimensions.switchButton.textWeight
                }
            )
        )

        // With the default weights of 0.2 for text and 0.8 for the switch, the text column gets
        // 20% of the row's width and the switch 80%; onCheckedChange = null leaves toggling to the
        // row.
        Switch(
            modifier = Modifier
                .weight(dimensions.switchButton.buttonSwitchWeight)
                .testTag("material_switch_setting"),

            checked = checked,
            onCheckedChange = null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(id = R.color.settings_component_color_active),
                checkedTrackColor = colorResource(id = R.color.settings_component_color_active)
            )
        )

    }
}


/**
 * Null and empty descriptions are both treated as absent here, which selects the title padding and
 * the line limit.
 */
@Composable
private fun SwitchTexts(
    description: String?,
    settings: SettingsDimensions,
    title: String,
    modifier: Modifier = Modifier
) {
    val isDescriptionEmpty = description.isNullOrEmpty()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Without a description the title gets uniform 16 dp padding; with one, only start and top
        // padding, so the description sits directly below it.
        val weightPadding =
            if (isDescriptionEmpty) {
                settings.switchButton.textWeightPadding
            } else {
                settings.subtitleSwitchButton.titleWeightPadding
            }

        // A title alone is capped at switchButton.maxLines (2 by default); with a description the
        // if yields null and the elvis turns it into Int.MAX_VALUE, meaning no limit.
        Text(
            modifier = Modifier.padding(weightPadding),
            text = title,

            color = colorResource(id = R.color.labelColor),
            // Only a title without description is limited in lines
            maxLines = (if (isDescriptionEmpty) settings.switchButton.maxLines else null) ?: Int.MAX_VALUE,
            style = ProfileDimensionsLocal.current.subtitleTextStyle
        )

        // The isNullOrEmpty check smart-casts description to String for Description.
        if (!description.isNullOrEmpty()) {
            Description(
                text = description,
                modifier = Modifier.padding(settings.subtitleSwitchButton.subtitleTitlePaddingValues)
            )
        }
    }
}

/**
 * Exposes the label as the node's text plus a fixed contentDescription identifier that tests can
 * match on; switchSemantics below does the same for switches.
 */
private fun Modifier.radioButtonSemantics(text: String): Modifier =
    semantics {
        this.text = AnnotatedString(text)
        this.contentDescription = "radio_button_setting"
    }

private fun Modifier.switchSemantics(text: String): Modifier =
    semantics {
        this.text = AnnotatedString(text)
        this.contentDescription = "switch_setting"
    }
