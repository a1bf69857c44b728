/*
 * Shows a centered pop-up message as a dark rounded card holding a circled icon and a line of
 * white text. The public entry wraps the content in a Popup, and the content reads every size,
 * padding and corner radius from LocalStickyDimensions, so a different StickyDimensions provided
 * higher in the composition restyles it without code changes. One alpha value sets the opacity of
 * the card, the icon circle, the icon and the text together.
 */
package app.home.sticky

import fonts.rubrikStyles
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Popup

/**
 * Here alpha has no default, so the caller always decides the opacity; the content's own 0.95f
 * default applies only when the content is used directly.
 */
@Composable
fun ConfirmationSubscriptionTopicPopUp(
    popUpNotificationMessage: String,
    @DrawableRes iconRes: Int,
    alpha: Float,
    modifier: Modifier = Modifier
) {
    // Popup draws in its own window above the screen, so the card takes no space in the caller's
    // layout.
    Popup(alignment = Alignment.Center) {
        ConfirmationSubscriptionTopicContent(popUpNotificationMessage, iconRes, modifier, alpha)
    }
}

@Composable
fun ConfirmationSubscriptionTopicContent(
    popUpNotificationMessage: String,
    iconRes: Int,
    modifier: Modifier = Modifier,
    alpha: Float = 0.95f
) {
    // Gives the nearest provided dimensions, or defaultStickyDimensions when nothing is provided.
    val dimensions = LocalStickyDimensions.current
    // Padding comes before background, so the black card is inset from the full width by the outer
    // paddings, 16dp at the sides and 20dp top and bottom in both presets.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensions.confirmationSubscriptionPopUpPaddings)
            .background(
                color = Color.Black.copy(alpha = alpha),
                shape = RoundedCornerShape(dimensions.confirmationSubscriptionCorner)
            )
    ) {
        Row(
            modifier = Modifier.padding(dimensions.confirmationSubscriptionContentPaddings),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In both presets the circle is 30dp and the icon inside it is 18dp.
            Box(
                modifier = Modifier
                    .size(dimensions.confirmationSubscriptionCircleIconSize)
                    .background(
                        color = Color.White.copy(alpha = alpha),
                        shape = CircleShape
                    ),
            ) {
                // A null contentDescription leaves the icon out of accessibility descriptions, and
                // its own alpha modifier makes it fade with the rest.
                Icon(
                    painterResource(iconRes), contentDescription = null,
                    modifier = Modifier
                        .alpha(alpha)
                        .size(dimensions.confirmationSubscriptionIconSize)
                )
            }
            Spacer(modifier = Modifier.width(dimensions.confirmationSubscriptionSpacerSize))
            // TextAlign.Center centers lines only within the text's own width, while the Row keeps
            // the text after the icon at the start.
            Text(
                text = popUpNotificationMessage,
                color = Color.White.copy(alpha),
                fontSize = dimensions.confirmationSubscriptionTextSize,
                fontFamily = rubrikStyles,
                textAlign = TextAlign.Center
            )
        }
    }
}
