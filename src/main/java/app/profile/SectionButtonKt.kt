/*
 * Draws a flat, transparent, full-row button for profile screens: an optional leading icon, the
 * label, a spacer and a fixed trailing icon. Height, padding, icon gap and text style come from a
 * SectionButtonSize, by default read from ProfileDimensionsLocal. The loading flag only shimmers
 * the label and greys the trailing icon, and clicks still depend only on enabled.
 */
package app.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.loadingstate.shimmerPlaceHolder
import app.textobject.stripPlatformStyle
import ca.brideria.android.lapressemobile.R

@Composable
internal fun SectionButton(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    size: SectionButtonSize = ProfileDimensionsLocal.current.sectionButtonDimensions,
    onClick: () -> Unit,
    loading: Boolean = false,
    enabled: Boolean = true
) {
    // The background stays transparent whether the button is enabled or disabled.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        disabledBackgroundColor = Color.Transparent
    )
    val shape = RectangleShape

    // The caller's modifiers come first, so a height already set there constrains this one.
    val buttonModifier = modifier
        .height(size.height)

    // A null elevation removes the button's shadow, and contentPadding is taken from size.
    Button(
        modifier = buttonModifier,
        colors = colors,
        contentPadding = size.paddingValues,
        elevation = null,
        enabled = enabled,
        shape = shape,
        onClick = onClick,
    ) {
        // The gap after the icon reuses spacerHeight as end padding, which is 8.dp for both sizes.
        painter?.let {
            Icon(
                it,
                contentDescription = null,
                modifier = Modifier.padding(
                    end = size.spacerHeight
                ),
                tint = colorResource(R.color.labelColor)
            )
        }
        // In merge, values from size.textStyle override those of LocalTextStyle.current, and
        // stripPlatformStyle is applied last to the merged result.
        Text(
            text = text,
            modifier = Modifier.shimmerPlaceHolder(
                isPlaceholderEnabled = loading
            ),
            color = colorResource(R.color.labelColor),
            style = LocalTextStyle.current
                .merge(size.textStyle)
                .stripPlatformStyle(),
        )
        // Inside the button's row, this weight takes all the leftover width, which pushes the
        // trailing icon to the end edge whatever the label's length.
        Spacer(
            Modifier.weight(1.0F)
        )
        // Only the tint reacts to loading; the icon is drawn in every state.
        Icon(
            painter = painterResource(R.drawable.ic_profile_tab),
            contentDescription = null,
            tint = if (loading) {
                Color.Gray
            } else {
                colorResource(R.color.labelColor)
            }
        )
    }
}
