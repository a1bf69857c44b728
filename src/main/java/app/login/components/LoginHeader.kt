/*
 * Draws a full-width header row for the login flow, with contents that depend on the given
 * LoginState. A back arrow and the centred app name appear together only for states that are
 * LoginState.BackableState, and the arrow passes the tap to that state's own onBack. A skip link
 * at the right edge appears whenever isLoading() returns true and reports taps through
 * onSkipClicked. The two checks are independent, so the header can show either group, both or
 * nothing, and Box alignment places the pieces at start, centre and end.
 */
package app.login.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.theme2.ThemePalette as Palette
import fonts.defaultFontFamily
import login2.LoginState
import uikit.R

@Composable
fun LoginHeader(
    uiModel: LoginState,
    onSkipClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // The type check smart-casts uiModel, which lets the click lambda call onBack on it.
        if (uiModel is LoginState.BackableState) {
            IconButton(
                onClick = { uiModel.onBack() },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // The title sits inside the same branch, so states that are not backable show no app
            // name.
            Text(
                text = stringResource(id = R.string.app_name),
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 20.sp,
                letterSpacing = 0.2.em,
                fontWeight = FontWeight.W700,
                fontFamily = defaultFontFamily()
            )
        }
        if (uiModel.isLoading()) {
            // clickable comes before padding, so the 16 dp padding is inside the tappable area and
            // enlarges the touch target.
            Text(
                text = stringResource(id = R.string.skip),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { onSkipClicked() }
                    .padding(16.dp),
                style = TextStyle(
                    color = Palette.accent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = defaultFontFamily(),
                    textAlign = TextAlign.End
                )
            )
        }
    }
}
