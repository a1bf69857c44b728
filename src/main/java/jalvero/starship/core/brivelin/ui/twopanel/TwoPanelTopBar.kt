/*
 * Top bar for the two-panel screen: a 56 dp full-width strip with a close icon button at the start
 * and an uppercased, bold 12 sp title centred over the whole width. The caller's modifier is
 * applied before the size and background, which lets the content screen add status bar padding.
 */
package jalvero.starship.core.brivelin.ui.twopanel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import res.R
import app.font2.TextStyles

@Composable
fun TwoPanelTopBar(onClose: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colorResource(R.color.two_panel_top_bar_background)),
    ) {
        // The button is aligned to the start edge and calls onClose directly.
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            // A null contentDescription gives the icon no accessibility label of its own.
            Icon(Icons.Default.Close, contentDescription = null)
        }

        // The title is centred on the whole bar rather than the space after the button. Kotlin's
        // uppercase() applies invariant-locale rules to the string resource.
        Text(
            text = stringResource(R.string.block_option_open_brivelin_two_panel_activity).uppercase(),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.two_panel_top_bar_title),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TextStyles.robotoSerifStyles,
        )
    }
}
