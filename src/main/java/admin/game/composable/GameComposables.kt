/*
 * Builds an admin screen for the game section as a scrolling column of setting sections, each
 * ending with a divider. The sections read values from `GameArchivesViewModel.state` and send each
 * edit straight back through view-model callbacks. A modal bottom sheet opens and closes from the
 * view model's dialog state. Choosing an environment sets that dialog state, an effect shows or
 * hides the sheet, and dismissing the sheet resets the state to hidden.
 */
package admin.game.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import admin.composable.AdminComposables
import app.seltevia.ui.GameArchivesViewModel
import ca.brideria.android.lapressemobile.R
import admin.AdminViewModel.DialogState
import admin.AdminViewModel.DialogState.ApiEnvironmentsDialog

@Composable
fun AdminForceAdSettings(viewModel: GameArchivesViewModel) {
    val state by viewModel.state.collectAsState()

    // The switch shows `state.forceAd`, and each toggle passes the new Boolean to `setForcedAd`.
    AdminComposables.SwitchSetting(
        title = stringResource(R.string.admin_force_ad),
        modifier = Modifier,
        checked = state.forceAd,
        onChange = viewModel::setForcedAd
    )
    AdminComposables.SectionDivider()
}

@Composable
fun ColumnScope.AdminSelteViaSettings(
    selteViaType: String,
    selteViaProgress: String,
    viewModel: GameArchivesViewModel
) {
    // The context must be read here during composition, because a composition local cannot be read
    // inside the `onClick` lambda.
    val context = LocalContext.current

    AdminComposables.SectionTitle(titleRes = R.string.admin_game_archive_title)
    AdminComposables.SettingTextField(
        value = selteViaType,
        onChange = viewModel::selteViaTypeChanged,
        label = { Text(text = "Archive type") }
    )
    AdminComposables.SettingTextField(
        value = selteViaProgress,
        onChange = viewModel::selteViaProgressChanged,
        label = { Text(text = "Archive progress") }
    )
    Button(
        onClick = { viewModel.openGameArchives(context) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .align(Alignment.CenterHorizontally)
    ) {
        Text(text = "Open game archives")
    }
    AdminComposables.SectionDivider()
}

@Composable
fun AdminAdManagerSettings(
    selteViaTypeChanged: (String) -> Unit,
    setForcedAd: (Boolean) -> Unit,
    adTag: String,
    forced: Boolean
) {
    AdminComposables.SectionTitle(titleRes = R.string.admin_game_ad_manager_title)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AdminComposables.SettingTextField(
            value = adTag,
            onChange = selteViaTypeChanged,
            modifier = Modifier.weight(0.8f),
            label = { Text(text = "Ad tag") },
            singleLine = true
        )
        Switch(
            checked = forced,
            onCheckedChange = setForcedAd,
            modifier = Modifier.weight(0.3f)
        )
    }
    AdminComposables.SectionDivider()
}

@Composable
fun ColumnScope.AdminGameEnvSettings(
    gameApiUrl: String,
    viewModel: GameArchivesViewModel
) {
    AdminComposables.SectionTitle(titleRes = R.string.admin_feedUrlTitle)
    AdminComposables.SettingTextField(
        value = gameApiUrl,
        onChange = { viewModel.setGameApiUrl(it) },
        label = { Text(text = "Game API URL") },
        singleLine = true
    )
    OutlinedButton(
        onClick = { viewModel.setDialog(ApiEnvironmentsDialog) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .align(Alignment.CenterHorizontally)
    ) {
        Text(text = "Choose environment")
    }
    AdminComposables.SectionDivider()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameScreenAdmin(
    viewModel: GameArchivesViewModel,
    modifier: Modifier = Modifier
) {
    val state by viewModel.state.collectAsState()
    val dialog by viewModel.getDialog().collectAsState()

    // With `skipPartiallyExpanded` set, the sheet opens straight to full height and has no
    // half-height stop.
    val adStatusSheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on `dialog`, so the effect restarts on every dialog change and animates the sheet
    // toward the matching visibility.
    LaunchedEffect(key1 = dialog) {
        if (dialog == DialogState.HiddenDialog) {
            adStatusSheetState.hide()
        } else {
            adStatusSheetState.show()
        }
    }

    // The sheet is composed only while its state reports visible, so all showing and hiding goes
    // through the effect above.
    if (adStatusSheetState.isVisible) {
        androidx.compose.material3.ModalBottomSheet(
            onDismissRequest = {
                viewModel.setDialog(DialogState.HiddenDialog)
            },
            modifier = modifier,
            content = {
                when (dialog) {
                    is DialogState.ApiEnvironmentsDialog -> {
                        // Only `ApiEnvironmentsDialog` has content; any other non-hidden dialog
                        // state opens an empty sheet.
                        AdminComposables.ApiEnvironmentsList(
                            sheetState = adStatusSheetState,
                            apiEnvironments = state.apiEnvironments.entries,
                        )
                    }
                    else -> {
                    }
                }
            }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            AdminGameEnvSettings(state.gameApiUrl, viewModel)
            AdminSelteViaSettings(
                state.selteViaType,
                state.selteViaProgress,
                viewModel
            )
            // The arguments are positional: `telriZaTagChanged` receives the ad-tag text edits,
            // `setAdTag` receives the switch toggles, and `adTagEnabled` drives the switch.
            AdminAdManagerSettings(
                viewModel::telriZaTagChanged,
                viewModel::setAdTag,
                state.adTag,
                state.adTagEnabled
            )
            AdminForceAdSettings(viewModel)
        }
    }
}
