package app.login.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import login2.Target

/**
 * Renders the composable child matching the [uiModel] type. System back presses are
 * forwarded to [uiModel].
 *
 * @param uiModel - View Model state that might look like [Target.Next.EnterEmail],
 * [Target.Next.EnterPassword] or [Target.Next.NoAccountFound]
 */
@Composable
public fun LoginWithEmail(
    uiModel: Target.Next,
    onMailValidated: (String) -> Unit,
) {
    // With enabled fixed to true, every system back press is caught here while this is composed
    // and goes only to uiModel.onClick, never to the default back handling.
    BackHandler(enabled = true) {
        uiModel.onClick.invoke()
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
            is Target.Next.EnterEmail -> EnterEmail(
                email = targetUiModel.mail,
                onMailValidated = onMailValidated,
            )

            is Target.Next.EnterPassword -> EnterPassword(
                email = targetUiModel.mail,
                onResetEmailClicked = targetUiModel.onResetEmailClicked,
                onForgotPasswordClicked = targetUiModel.onForgotPasswordClicked,
            )

            is Target.Next.NoAccountFound -> NoAccountFound(
                onSignUpButtonClicked = targetUiModel.onSignUpButtonClicked,
                onCancelClicked = targetUiModel.onCancelClicked,
            )
        }
    }
}
