/*
 * Lets the user choose a password for an e-mail address that is already known during sign-up. The
 * password is held in local saveable state, and each edit from the Password field writes back into
 * it. That re-runs the pattern check, and the single result both shows or hides the requirements
 * hint and enables or disables the confirm button. The password is passed out only on confirm,
 * through onPasswordChosen.
 */
package app.login.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.ui.button.LoginButton
import fonts.defaultFontFamily
import uikit.R

// At least eight characters, one lowercase letter and one digit, uppercase letter or symbol.
private val passwordPattern: Regex =
    "^(?=.*[a-z])(?=.*[0-9A-Z!@#${'$'}%^&()+\\-=*_|/<>,:;~'\"{}\\[\\]]).{8,}${'$'}".toRegex()

@Composable
fun SignUp(
    email: String,
    onPasswordChosen: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts empty, so on first display the pattern fails, the hint shows and the button is
    // disabled. The value survives configuration changes.
    var password by rememberSaveable {
        mutableStateOf("")
    }
    // Keyed on password, so it is recomputed on every edit. "abcdefg1" passes because it has eight
    // characters, a lowercase letter and a digit. "abcdefgh" fails because it has no digit,
    // uppercase letter or symbol, and "abc1" fails on length.
    val canConfirm = rememberSaveable(password) { password.matches(passwordPattern) }
    Column(
        modifier = modifier
            .padding(horizontal = 64.dp)
            .fillMaxSize()
    ) {
        Text(
            text = stringResource(id = R.string.verify_email),
            color = MaterialTheme.colorScheme.onSurface,
            letterSpacing = 0.2.em,
            fontFamily = defaultFontFamily(),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The e-mail is shown read-only.
        OutlinedTextField(
            value = email,
            onValueChange = { },
            enabled = false,
            label = { Text(text = stringResource(id = R.string.email)) },
            colors = OutlinedTextFieldDefaults.colors(disabledContainerColor = Color.Transparent)
        )

        Spacer(modifier = Modifier.height(8.dp))

        Password(
            value = password,
            onPasswordChanged = { password = it },
            supportingText = {
                if (!canConfirm) {
                    // Shown only while the check fails. The colour switches at eight characters,
                    // so a password that is long enough but still invalid, such as "abcdefgh",
                    // gets the first colour and a shorter one gets the second.
                    Text(
                        text = stringResource(id = R.string.must_match_password_requirements),
                        color = if (password.length >= 8) Color(0xFFFF475D) else Color(0xFF8D8D8D),
                        fontFamily = defaultFontFamily(),
                        letterSpacing = 0.2.em
                    )
                }
            }
        )

        Spacer(modifier = Modifier.height(32.dp))

        LoginButton(
            onClick = { onPasswordChosen(password) },
            enabled = canConfirm,
            backgroundColor = MaterialTheme.colorScheme.primary
        ) {
            Text(text = stringResource(id = R.string.confirm))
        }
    }
}
