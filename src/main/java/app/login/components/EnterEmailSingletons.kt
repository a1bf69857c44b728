/*
 * Keeps composable lambdas as fields of one object, so each is built once and the same instance is
 * reused. The holder lambda wraps the EnterEmail lambda in a Surface.
 */
package app.login.components

import fonts.appFontFamily
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import ca.brideria.android.lapressemobile.R
import app.theme2.AppColors

internal object EnterEmailSingletons {

    /**
     * Passes a null email and a validation callback that ignores the address it receives.
     */
    val emailIconLambda: (@Composable () -> Unit) = {
        EnterEmail(
            email = null,
            onMailValidated = {},
        )
    }

    val emailInputLambda: (@Composable () -> Unit) = {
        Text(
            text = stringResource(id = R.string.sign_in),
            color = AppColors.onLight,
            fontFamily = appFontFamily,
            letterSpacing = 0.2.sp,
        )
    }

    val emailIconHolderLambda: (@Composable () -> Unit) = {
        Surface(content = emailIconLambda)
    }
}
