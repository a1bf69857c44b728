/*
 * Draws the login flow from a LoginState. A header comes first, then one of three bodies chosen by
 * the state's subtype, cross-faded when the state changes. An optional alert dialog is built from
 * a LoginPopupModel, and a loading indicator is layered on when the state reports loading. The
 * composable keeps no state of its own: every user action leaves through a callback parameter, so
 * the caller owns state changes and navigation.
 */
package app.login2

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.login.components.ChooseAuthenticationLogin
import app.login.components.LoginHeader
import app.login.components.LoginWithEmail
import app.login.components.Success
import app.login.components.showLoading
import login2.LoginPopupModel
import login2.LoginState
import fonts.appFontFamily

@Composable
fun LoginScreen(
    uiModel: LoginState,
    popupModel: LoginPopupModel?,
    onMailValidated: (String) -> Unit,
    onSkipClicked: () -> Unit,
    onFacebookAuthClicked: () -> Unit,
    onGoogleAuthClicked: () -> Unit,
    onEmailAuthClicked: () -> Unit,
    onTosClicked: () -> Unit,
    onDataProtectionClicked: () -> Unit,
    onAuthenticated: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Box stacks its children, so the loading indicator drawn after the column sits over it,
    // centred.
    Box(contentAlignment = Alignment.Center, modifier = modifier.fillMaxWidth()) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The header lies outside the Crossfade, so it stays in place while the body below it
            // animates.
            LoginHeader(uiModel, onSkipClicked)

            // The content lambda receives the state for the content being drawn, and its parameter
            // shadows the outer uiModel. During a transition, the outgoing body keeps rendering
            // its old state rather than the new one.
            Crossfade(
                targetState = uiModel,
                modifier = Modifier.fillMaxWidth(),
                label = "uiModel"
            ) { uiModel ->
                when (uiModel) {
                    is LoginState.Initial -> ChooseAuthenticationLogin(
                        onFacebookAuthClicked = onFacebookAuthClicked,
                        onGoogleAuthClicked = onGoogleAuthClicked,
                        onEmailAuthClicked = onEmailAuthClicked,
                        onTosClicked = onTosClicked,
                        onDataProtectionClicked = onDataProtectionClicked
                    )
                    is LoginState.BackableState -> LoginWithEmail(
                        uiModel,
                        onMailValidated
                    )
                    is LoginState.Success -> Success(onAuthenticated)
                }
            }
        }

        // Optional dialog; title, text and dismiss button are only shown when provided
        if (popupModel != null) {
            // AlertDialog calls onDismissRequest when the user taps outside it or presses back.
            // The model supplies that handler, so whether the popup actually closes is up to the
            // caller.
            AlertDialog(
                onDismissRequest = popupModel.onDismissRequest,
                title = popupModel.title?.let { title ->
                    @Composable {
                        Text(title.asString(), fontFamily = appFontFamily, letterSpacing = 0.2.sp)
                    }
                },
                text = popupModel.message?.let { message ->
                    @Composable {
                        Text(message.asString(), fontFamily = appFontFamily, letterSpacing = 0.2.sp)
                    }
                },
                dismissButton = popupModel.negativeButtonConfiguration?.let { (buttonText, onClick) ->
                    @Composable {
                        // negativeButtonConfiguration is destructured into its first two
                        // components, the button label and its click handler.
                        TextButton(onClick = onClick) {
                            Text(buttonText.asString(), fontFamily = appFontFamily, letterSpacing = 0.2.sp)
                        }
                    }
                },
                confirmButton = {
                    TextButton(onClick = popupModel.onPositiveButtonClicked) {
                        // confirmButton is a required AlertDialog parameter, so the positive
                        // button appears whenever any popup does.
                        Text(
                            popupModel.positiveButtonText.asString(),
                            fontFamily = appFontFamily,
                            letterSpacing = 0.2.sp
                        )
                    }
                }
            )
        }

        // Drawn last inside the Box, so the indicator overlays the column beneath it.
        if (uiModel.loadingState) {
            showLoading(Modifier.fillMaxWidth())
        }
    }
}
