/*
 * Shows a single-line password field whose text belongs to the caller, while this composable holds
 * only the show/hide flag. It requests keyboard focus when it first appears. One flag, toggled by
 * the trailing icon, drives three things together: the masking, the end state of the animated
 * icon, and the icon's spoken description.
 */
package app.login.components

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ca.brideria.android.lapressemobile.R

/**
 * Nothing here stores the typed text, so characters appear only if the caller writes the new value
 * back through onPasswordChanged.
 */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
internal fun Password(
    value: String,
    onPasswordChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    supportingText: (@Composable () -> Unit)? = null,
) {
    // rememberSaveable keeps the show/hide choice across configuration changes and saved-state
    // restoration. It starts as true, so the text is masked at first display.
    var passwordHidden by rememberSaveable { mutableStateOf(true) }
    // Kept across recompositions so that requestFocus is called on the same instance that was
    // attached through focusRequester below.
    val focusRequester = remember { FocusRequester() }

    // Focus the field as soon as it enters the composition
    LaunchedEffect(Unit) {
        // The key is the constant Unit, so this runs once each time the field enters composition,
        // not on the recompositions caused by typing.
        focusRequester.requestFocus()
    }

    TextField(
        value = value,
        onValueChange = onPasswordChanged,
        modifier = modifier.focusRequester(focusRequester),
        label = { Text(stringResource(R.string.enter_password)) },
        trailingIcon = {
            IconButton(onClick = { passwordHidden = !passwordHidden }) {
                // atEnd follows passwordHidden, so the animated vector runs toward its end frame
                // when the text is hidden and back toward its start when it is shown.
                val painter = rememberAnimatedVectorPainter(
                    animatedImageVector = AnimatedImageVector.animatedVectorResource(id = R.drawable.password_visibility),
                    atEnd = passwordHidden,
                )
                // The description names the action a tap will perform, so while the text is hidden
                // the button offers to show it.
                val description = if (passwordHidden) {
                    stringResource(id = R.string.show_password)
                } else {
                    stringResource(id = R.string.hide_password)
                }
                Icon(
                    painter = painter,
                    contentDescription = description,
                )
            }
        },
        supportingText = supportingText,
        visualTransformation = if (passwordHidden) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = MaterialTheme.colorScheme.primary,
            focusedIndicatorColor = MaterialTheme.colorScheme.primary,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.primary,
            focusedLabelColor = MaterialTheme.colorScheme.primary,
            unfocusedLabelColor = MaterialTheme.colorScheme.primary,
        ),
    )
}
