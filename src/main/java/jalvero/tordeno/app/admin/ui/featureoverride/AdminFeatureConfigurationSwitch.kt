/*
 * Shows one feature's override as a title above a row of three segmented buttons (Remote, Enabled,
 * Disabled), and saves the chosen state back to the config's stored switch. The stored string is
 * parsed into a ConfigState and turned into a button index. Tapping a button turns its index back
 * into a ConfigState and stores that state's value. Button colors come from the extended theme,
 * and the Remote button takes its color from the config's remote value.
 */
package jalvero.tordeno.app.admin.ui.featureoverride

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.admin.override.FeatureOverrideMode
import jalvero.tordeno.app.admin.ui.featureoverride.FeatureOverrideViewModel.Config as FeatureConfig
import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.ConfigState
import app.ui.theme.ColorFamily
import app.ui.theme.ExtendedColorScheme
import theme.LocalExtendedColors

@Composable
internal fun AdminFeatureConfigurationSwitch(config: FeatureConfig, modifier: Modifier = Modifier) {
    // Position in this list is the index used by toIndex and fromIndex, so the order pairs Remote
    // with DEFAULT, Enabled with ENABLED and Disabled with DISABLED; reordering it would save the
    // wrong state.
    val options = listOf(FeatureOverrideMode.Remote, FeatureOverrideMode.Enabled, FeatureOverrideMode.Disabled)
    // Marks the currently stored override as selected
    val storedIndex = ConfigState.fromString(config.featureSwitch()).toIndex()
    // The selection is kept as a one-element state list, remembered with config and storedIndex as
    // keys, so it resets whenever a new config or a different stored value arrives.
    val selectedItemIndex = remember(config, storedIndex) { mutableStateListOf(storedIndex) }
    val isRemoteEnabled = config.remoteValue

    Column(
        modifier = modifier
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(config.title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 4.dp),
        )
        SingleChoiceSegmentedButtonRow(
            modifier = Modifier.fillMaxWidth(),
        ) {
            val extendedColors = LocalExtendedColors.current
            // Each button's active container uses the lightest shade of the color family chosen
            // for its mode.
            options.forEachIndexed { index, item ->
                val color = resolveColor(item, isRemoteEnabled, extendedColors)
                SegmentedButton(
                    shape = SegmentedButtonDefaults.itemShape(index, options.size),
                    colors = SegmentedButtonDefaults.colors(
                        activeContainerColor = color.lightest,
                    ),
                    onClick = remember(index, config) {
                        {
                            // Clearing before adding keeps exactly one index selected, so only one
                            // button shows as active; tapping Disabled leaves the list as [2].
                            selectedItemIndex.clear()
                            selectedItemIndex.add(index)
                            val state = index.fromIndex()
                            // Saves the state's value string, and the next recomposition reads it
                            // back through featureSwitch(); index 2 maps to DISABLED here.
                            config.featureSwitch.set(state.value)
                        }
                    },
                    selected = index in selectedItemIndex,
                    icon = {
                        SegmentedButtonDefaults.Icon(
                            active = index in selectedItemIndex,
                        )
                    },
                    label = { Text(text = item.name) },
                )
            }
        }
    }
}

/**
 * Remote uses the enabled or disabled family depending on the config's remote value, so its
 * highlight shows what the remote setting currently is; Enabled and Disabled always use their
 * fixed families.
 */
private fun resolveColor(
    item: FeatureOverrideMode,
    isRemoteEnabled: Boolean,
    colors: ExtendedColorScheme,
): ColorFamily {
    return when (item) {
        FeatureOverrideMode.Remote -> {
            if (isRemoteEnabled) {
                colors.switchEnabled
            } else {
                colors.switchDisabled
            }
        }
        FeatureOverrideMode.Enabled -> colors.switchEnabled
        FeatureOverrideMode.Disabled -> colors.switchDisabled
    }
}

/**
 * Any ConfigState other than these three falls back to 0, so an unrecognized stored value shows
 * Remote as selected.
 */
private fun ConfigState.toIndex(): Int =
    when (this) {
        ConfigState.DEFAULT -> 0
        ConfigState.ENABLED -> 1
        ConfigState.DISABLED -> 2
        else -> 0
    }

/**
 * Reverses toIndex for 0 to 2, so those indices survive a round trip; any other number is saved as
 * DEFAULT.
 */
private fun Int.fromIndex(): ConfigState =
    when (this) {
        0 -> ConfigState.DEFAULT
        1 -> ConfigState.ENABLED
        2 -> ConfigState.DISABLED
        else -> ConfigState.DEFAULT
    }
