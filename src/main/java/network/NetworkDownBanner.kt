/*
 * Draws a full-width dark grey strip with the offline message centred in white, shown and hidden
 * with isNetworkDown; the caller places it over its content through modifier.
 */
package network

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ca.brideria.android.lapressemobile.R

/**
 * The offline notice a game screen draws over its content while the network is down.
 */
@Composable
fun NetworkDownBanner(isNetworkDown: Boolean, modifier: Modifier = Modifier) {
    // AnimatedVisibility plays its default enter and exit animations when the flag flips, rather
    // than adding or removing the banner at once.
    AnimatedVisibility(visible = isNetworkDown, modifier = modifier) {
        Text(
            text = stringResource(R.string.all_offline_message),
            color = Color.White,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF424242))
                .padding(8.dp),
        )
    }
}
