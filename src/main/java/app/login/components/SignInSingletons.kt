/*
 * Keeps sign-in composable lambdas as fields of one object, each built once and reused. One lambda
 * renders EnterPassword with a fixed email and callbacks that do nothing, and the holder lambda
 * wraps that one in a Surface.
 */
package app.login.components

import fonts.appFontFamily
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ca.brideria.android.lapressemobile.R

internal object SignInSingletons {

    val signInTextLambda: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.sign_in),
            fontFamily = appFontFamily,
            letterSpacing = 0.2.sp,
        )
    }

    val emailLinkLambda: (@Composable () -> Unit) = {
        EnterPassword(
            email = "jane.doe@mail.example",
            onResetEmailClicked = {},
            onForgotPasswordClicked = {},
        )
    }

    /**
     * The RowScope receiver lets this be passed wherever row-scoped content is expected, such as a
     * Material button's content slot.
     */
    val loginButtonLambda: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.login),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
            letterSpacing = 0.2.sp,
        )
    }

    /**
     * The Surface supplies the background and content color that the wrapped EnterPassword is
     * drawn with.
     */
    val emailLinkHolderLambda: (@Composable () -> Unit) = {
        Surface(content = emailLinkLambda)
    }
}
