/*
 * Provides outlined, pill-shaped login buttons in Compose. LoginAuthButton lays out an icon, an
 * 8dp gap and bold 16sp text, then passes that row and a primary-color border to LoginButton.
 * LoginButton wraps a Material3 Button with a transparent default background, no elevation in any
 * state and fixed content padding.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import fonts.appFontFamily
import app.theme2.ThemePalette

/**
 * The enabled flag here is not passed to LoginButton, so the button keeps LoginButton's default
 * enabled state either way. The flag only decides, together with dark theme, whether the icon is
 * tinted.
 */
@Composable
fun LoginAuthButton(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 265.dp,
    enabled: Boolean = false
) {
    // The caller's modifier comes first, then the fixed width and a 48dp minimum height.
    // LoginButton later appends fillMaxWidth, but the earlier width already fixes the constraints,
    // so with the default the button is 265dp wide, not full width.
    LoginButton(
        onClick = onClick,
        modifier = modifier
            .width(width)
            .defaultMinSize(minHeight = 48.dp),
        borderColor = MaterialTheme.colorScheme.primary,
        content = {
            // The icon is tinted only in dark theme, and only when requested
            val colorFilter =
                if (isSystemInDarkTheme() && enabled) ColorFilter.tint(MaterialTheme.colorScheme.primary) else null
            Image(
                painter = icon,
                contentDescription = null,
                colorFilter = colorFilter
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text,
                color = ThemePalette.alternativeIconColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily(),
                letterSpacing = 0.2.em
            )
        }
    )
}

/**
 * A null backgroundColor falls back to a transparent container, and a null borderColor draws no
 * border, so with both defaults only the content is visible.
 */
@Composable
fun LoginButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    backgroundColor: Color? = null,
    borderColor: Color? = null,
    content: @Composable RowScope.() -> Unit
) {
    // RoundedCornerShape(50) takes a percentage, so the ends are fully round, for example 24dp
    // corners at 48dp height.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor ?: Color.Transparent
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        ),
        border = borderColor?.let { BorderStroke(1.dp, it) },
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
        content = content
    )
}
