/*
 * Renders the password step of a sign-in flow: a title, the caller's e-mail shown read-only, a
 * password field, a forgotten-password link and a log-in button. The password lives only in local
 * saveable state and leaves this function solely through onLogIn when the button is pressed.
 */
package app.login.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.button.LoginButton
import fonts.Functions
import androidx.compose.ui.res.stringResource
import resources.R
import app.theme2.ThemePalette

@Composable
fun SignIn(
    email: String,
    onLogIn: (String) -> Unit,
    onPasswordForgotten: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before fillMaxWidth, so the column fills the available width minus the 64dp
    // side insets.
    Column(
        modifier = modifier
            .padding(horizontal = 64.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.auth_loginSignInEnterEmailTitle),
            color = MaterialTheme.colorScheme.onSurface,
            fontFamily = Functions.roboto(),
            letterSpacing = 0.2.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The e-mail is only displayed here; the field is disabled and ignores input.
        OutlinedTextField(
            value = email,
            onValueChange = {},
            enabled = false,
            label = { Text("Email") },
            colors = TextFieldDefaults.colors(disabledContainerColor = Color.Transparent)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // rememberSaveable keeps the typed password across recomposition and configuration changes
        // such as rotation; it starts as an empty string.
        var password by rememberSaveable { mutableStateOf("") }
        Password(value = password, onPasswordChanged = { password = it })
        Spacer(modifier = Modifier.height(4.dp))
        // Alignment.Start overrides the column's centring for this link only; because clickable
        // precedes padding, the 8dp padding is part of the tap target.
        Text(
            text = stringResource(R.string.auth_loginSignInForgottenPassword),
            modifier = Modifier
                .align(Alignment.Start)
                .clickable { onPasswordForgotten() }
                .padding(8.dp),
            color = ThemePalette.brand,
            fontFamily = Functions.roboto(),
            letterSpacing = 0.2.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The button stays disabled while the password is empty, so onLogIn is never called with
        // an empty string from here; the lambda reads password at click time, passing the latest
        // value.
        LoginButton(
            onClick = { onLogIn(password) },
            enabled = password.isNotEmpty(),
            backgroundColor = MaterialTheme.colorScheme.primary,
        ) {
            Text("Log in")
        }
    }
}
