package tabbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.audio3.AudioViewModel
import kotlinx.coroutines.flow.StateFlow
import snackbar.SnackBarController.SnackBarState

/**
 * The home screen's bar above the tabs: the snack bar's message (tap to dismiss) and, while both
 * the sticky and the tab bar are visible, the sticky with the audio's title (tap to open its story,
 * "Close" to stop it). The bottom navigation hides while the sticky shows here.
 */
@Composable
fun HomeTabBar(
    isStickyVisible: Boolean,
    isTabBarVisible: Boolean,
    stickyItems: StateFlow<AudioViewModel.UiState>,
    onStickyClicked: () -> Unit,
    onStickyDismissed: () -> Unit,
    onStickyShown: () -> Unit,
    snackbarState: SnackBarState,
    onSnackbarDismissed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val sticky by stickyItems.collectAsState()
    val showSticky = isStickyVisible && isTabBarVisible
    Column(modifier = modifier) {
        if (snackbarState is SnackBarState.Shown) {
            Text(
                text = snackbarState.message,
                color = Color.White,
                modifier = Modifier.fillMaxWidth().background(Color(0xFF323232))
                    .clickable(onClick = onSnackbarDismissed).padding(12.dp),
            )
        }
        if (showSticky) {
            LaunchedEffect(sticky.uid) { onStickyShown() }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().background(Color(0xFF212121)).padding(12.dp),
            ) {
                Text(
                    text = sticky.title,
                    color = Color.White,
                    modifier = Modifier.weight(1f).clickable(onClick = onStickyClicked),
                )
                Text(
                    text = "Close",
                    color = Color(0xFFFFCDD2),
                    modifier = Modifier.clickable(onClick = onStickyDismissed).padding(start = 12.dp),
                )
            }
        }
    }
}
