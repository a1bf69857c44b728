/*
 * Shows a connection error banner across the top of the screen, fading in while hasNoNetwork is
 * true and fading out when it turns false.
 */
package connectivity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ca.brideria.android.lapressemobile.R

/** A banner across the top that fades in while hasNoNetwork is true and out when it turns false. */
@Composable
fun FadeConnectionErrorView(hasNoNetwork: Boolean, modifier: Modifier = Modifier) {
    // The caller's modifier goes on the animated container, so it places the whole banner. Once
    // the fade-out ends, the content leaves the composition and takes no space.
    AnimatedVisibility(visible = hasNoNetwork, enter = fadeIn(), exit = fadeOut(), modifier = modifier) {
        // The background comes before statusBarsPadding in the modifier chain, so the red reaches
        // under the status bar while the text sits below it with 8dp of padding on every side.
        Text(
            text = stringResource(R.string.connection_error_banner),
            color = Color.White,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFB00020))
                .statusBarsPadding()
                .padding(8.dp),
        )
    }
}
