/*
 * Shows one step of a login flow that asks for an email address, checks it on every edit and
 * passes it to the caller once it is valid. The text and cursor live in saveable state, seeded
 * once from the `email` argument. Two validator flags are recomputed from that state. These flags
 * choose the hint under the field, the field's error styling, whether the keyboard's action key
 * submits, and the continue button's enabled state and colours. Focus is requested once, when the
 * screen first enters composition.
 */
package app.login.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.button.LoginButton
import app.theme2.ThemePalette
import fonts.brandFontFamily
import uikit.R
import app.validation.EmailValidator

/**
 * `email` only seeds the field's first value, because the saveable state below has no keys; a
 * later change to the argument does not reset what the user typed. `onMailValidated` is called
 * from two places: the keyboard action, which checks validity, and the button, which is passed
 * `enabled = isEmailValid`.
 */
@Composable
fun EnterEmail(
    email: String?,
    onMailValidated: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same requester stays attached to the text field through the
    // `focusRequester` modifier across recompositions.
    val focusRequester = remember { FocusRequester() }

    // Keyed on `Unit`, so this runs once when the screen enters composition, not on every
    // recomposition. It moves focus into the field on first display.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    var email by rememberSaveable(
        stateSaver = TextFieldValue.Saver
    ) { mutableStateOf(TextFieldValue(email ?: "", TextRange(email?.length ?: 0))) }

    // Keyed on the whole `TextFieldValue`, whose equality includes the selection, so moving the
    // cursor also reruns the check.
    val isEmailValid = remember(email) { EmailValidator.isValidEmail(email.text) }
    // Computed separately from validity so the hint can tell a partly typed address apart from a
    // wrong one.
    val isEmailIncomplete = remember(email) { EmailValidator.isEmailIncomplete(email.text) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(48.dp))

        Text(
            text = stringResource(R.string.enter_email_title),
            modifier = Modifier.fillMaxWidth(),
            color = ThemePalette.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = brandFontFamily,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(36.dp))
        // Stores the full value from the field, selection included, which triggers the keyed
        // recomputation of both flags above.
        TextField(
            value = email,
            onValueChange = {
                email = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            label = {
                Text(text = stringResource(R.string.email_label))
            },
            // Hint below the field while the address is not yet valid
            supportingText = {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Order matters here. A valid address yields an empty message and hides the
                    // hint. Only then is the incomplete case tested, so any other address falls
                    // through to the invalid message.
                    val message = when {
                        isEmailValid -> ""
                        isEmailIncomplete -> stringResource(R.string.email_incomplete)
                        else -> stringResource(R.string.email_invalid)
                    }
                    // With an empty message no `Text` is emitted, so the centred `Box` renders
                    // nothing.
                    if (message.isNotEmpty()) {
                        // The fixed 260dp width makes longer hints wrap onto centred lines instead
                        // of spanning the whole field.
                        Text(
                            text = message,
                            modifier = Modifier.width(260.dp),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = brandFontFamily,
                                letterSpacing = 0.28.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp
                            )
                        )
                    }
                }
            },
            isError = !isEmailIncomplete,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onAny = {
                if (isEmailValid)
                    onMailValidated(email.text)
            }),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = ThemePalette.cursor,
                focusedIndicatorColor = ThemePalette.secondaryText,
                unfocusedIndicatorColor = ThemePalette.secondaryText,
                focusedLabelColor = ThemePalette.secondaryText,
                unfocusedLabelColor = ThemePalette.secondaryText,
                errorIndicatorColor = ThemePalette.accent,
                errorContainerColor = Color.Transparent,
                errorLabelColor = ThemePalette.secondaryText,
                errorCursorColor = ThemePalette.cursor,
                focusedSupportingTextColor = ThemePalette.secondaryText,
                unfocusedSupportingTextColor = ThemePalette.secondaryText,
                disabledSupportingTextColor = ThemePalette.secondaryText,
                errorSupportingTextColor = ThemePalette.accent
            )
        )

        Spacer(modifier = Modifier.height(64.dp))

        // The click handler does not recheck the address; it relies on `enabled` being tied to
        // `isEmailValid`.
        LoginButton(
            onClick = {
                onMailValidated(email.text)
            },
            modifier = Modifier
                .width(248.dp)
                .height(48.dp)
                .align(Alignment.CenterHorizontally),
            enabled = isEmailValid,
            backgroundColor = if (isEmailValid) ThemePalette.accent else ThemePalette.disabledBackground,
            content = {
                Text(
                    text = stringResource(R.string.email_continue),
                    color = if (!isEmailValid) {
                        // Text colour follows the same flag as the background, so the label and
                        // fill switch state together.
                        ThemePalette.disabledContent
                    } else {
                        Color.White
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = brandFontFamily,
                    letterSpacing = 0.2.sp
                )
            }
        )
    }
}
