/*
 * Builds an icon button: a Box grown to the minimum touch target that centers its content and
 * handles clicks with Button semantics and a ripple indication built from IconButtonSize.
 */
package ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.events2.EventChannel
import androidx.compose.foundation.clickable

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: EventChannel? = null,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .minimumTouchTargetSize()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(false, IconButtonSize),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Disabled buttons draw their content with the disabled alpha
        val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
        // Only the content sees the adjusted alpha; the Box and its ripple sit outside this
        // provider.
        CompositionLocalProvider(LocalContentAlpha provides contentAlpha, content = content)
    }
}

/**
 * Passed to ripple together with false.
 */
private val IconButtonSize = 24.dp
