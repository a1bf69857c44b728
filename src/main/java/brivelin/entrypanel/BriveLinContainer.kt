/*
 * Shows the creative's web view once the view model state marks its file ready and, when that
 * state also holds a two-panel HTML path, opens the two-panel activity for it. State comes from
 * viewModel.state, collected so that each emission recomposes the box. The activity intent carries
 * the panel path, the local URL path and the creative contexts. The launch runs inside an effect,
 * and an OK result calls back into the view model through sendPanelPath.
 */
package brivelin.entrypanel

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import ad.mraid.MraidContainerView
import brivelin.BriveLinWebViewContent
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity
import jalvero.starship.core.brivelin.data.model.BriveLinContextResponseDO as CreativeContext

@Composable
internal fun BriveLinContainer(
    webView: MraidContainerView,
    localUrlPath: String,
    creativeContexts: List<CreativeContext>,
    modifier: Modifier = Modifier,
    viewModel: NgAdViewModel
) {
    val context = LocalContext.current
    val uiState by viewModel.state.collectAsState()

    Box(modifier = modifier) {
        if (uiState.isFileReady) {
            // A positive height is applied in dp, otherwise the content wraps its height
            BriveLinWebViewContent(
                webView,
                viewModel,
                modifier = if (uiState.height > 0) Modifier.height(uiState.height.dp) else Modifier.wrapContentHeight()
            )

            // Copied to a local so the null check can smart-cast, since the delegated uiState
            // property can't be smart-cast.
            val twoHTMLFile = uiState.twoPanelHtmlPath
            if (twoHTMLFile != null) {
                val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(),
                    { result: ActivityResult ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            viewModel.sendPanelPath()
                        }
                    })

                val intent = BriveLinTwoPanelActivity.createIntent(
                    context,
                    twoHTMLFile,
                    localUrlPath,
                    creativeContexts
                )

                // Keyed on Unit, so recompositions don't relaunch the activity; it launches again
                // only if this branch leaves and re-enters composition.
                LaunchedEffect(Unit) {
                    launcher.launch(intent)
                }
            }
        }
    }
}
