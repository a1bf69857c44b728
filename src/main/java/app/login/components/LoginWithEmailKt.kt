package app.login.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import login2.LoginState

/**
 * Renders the composable child matching the [uiModel] type. System back presses are
 * forwarded to [uiModel].
 *
 * @param uiModel - View Model state that might look like [LoginState.BackableState.EnterEmail],
 * [LoginState.BackableState.SignIn] or [LoginState.BackableState.SignUp]
 */
@Composable
public fun LoginWithEmail(
    uiModel: LoginState.BackableState,
    onMailValidated: (String) -> Unit,
) {
    // With enabled fixed to true, every system back press is caught here while this is composed
    // and goes only to uiModel.onBack, never to the default back handling.
    BackHandler(enabled = true) {
        uiModel.onBack.invoke()
    }
    // The fade runs whenever uiModel changes, even between two models of the same subtype. The
    // content must read targetUiModel so the outgoing screen keeps showing its own model.
    Crossfade(
        targetState = uiModel,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        label = "uiModel",
    ) { targetUiModel ->
        when (targetUiModel) {
            is LoginState.BackableState.EnterEmail -> EnterEmail(
                email = targetUiModel.email,
                onMailValidated = onMailValidated,
            )

            is LoginState.BackableState.SignIn -> SignIn(
                email = targetUiModel.email,
                onLogIn = targetUiModel.onEmailSignIn,
                onPasswordForgotten = targetUiModel.onForgotPassword,
            )

            is LoginState.BackableState.SignUp -> SignUp(
                email = targetUiModel.email,
                onPasswordChosen = targetUiModel.onEmailSignUp,
            )
        }
    }
}
