/*
 * Draws a full-size column with two full-width buttons that call the view model's navigation
 * methods, then three switches for developer flags. The switches read devsData from the view
 * model's state, and each switch is handed a view model method reference, so the screen holds no
 * state of its own.
 */
package adminscreens

import admin.AdminViewModel
import admin.composable.AdminComposableSingletons
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import ca.brideria.android.lapressemobile.R
import profile.settings.components.SwitchSetting
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The admin panel's screen: the admin screens it opens, each from its button, and the developer section's switches.
 */
@Composable
fun AdminPanel(viewModel: AdminViewModel) {
    // Background comes before padding in the modifier chain, so the colour also fills the 16 dp
    // margin; spacedBy puts 8 dp only between children, not before the first or after the last.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Button(onClick = viewModel::openFeatureOverrides, modifier = Modifier.fillMaxWidth(),
            content = AdminComposableSingletons.featureOverrideButtonContent)
        Button(onClick = viewModel::openLogs, modifier = Modifier.fillMaxWidth(),
            content = AdminComposableSingletons.showLogButtonContent)
        // collectAsState makes the panel recompose whenever the state flow emits, so all three
        // switches redraw from the newest devsData.
        val devs = viewModel.state.collectAsState().value.devsData
        SwitchSetting(stringResource(R.string.admin_force_onboarding), null, devs.shouldForceOnboarding, viewModel::forceOnboardingAction)
        SwitchSetting(stringResource(R.string.admin_new_onboarding), null, devs.isNewOnboardingPageEnabled, viewModel::newOnboardingEnableAction)
        SwitchSetting(stringResource(R.string.admin_onboarding_turbo_mode), null, devs.isOnboardingTurboModeEnabled, viewModel::onboardingTurboModeAction)
    }
}
