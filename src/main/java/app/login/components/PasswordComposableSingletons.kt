/*
 * Composable lambdas are held as object properties, so each is created once and reused. label
 * shows the password label from resources. The private preview wraps a PasswordField with a fixed
 * sample value in a Surface.
 */
package app.login.components

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import fonts.appFontFamily
import app.uikit.R

internal object PasswordComposableSingletons {

    val label: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.password_label),
            fontFamily = appFontFamily,
            letterSpacing = 0.2.sp,
        )
    }

    private val previewField: @Composable () -> Unit = {
        PasswordField(value = "dragon1", onValueChange = {})
    }

    private val preview: @Composable () -> Unit = {
        Surface(content = previewField)
    }
}
