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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The admin panel's screen: the admin screens it opens, each from its button.
 */
@Composable
fun AdminPanel(viewModel: AdminViewModel) {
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
    }
}
