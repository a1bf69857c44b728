/*
 * Draws a full-width, 48dp yellow donation pill with a black outline. It shows an icon at the
 * start and a centred label, and calls the given callback when tapped. The size, colours, border
 * and click handling all sit in one modifier chain on a Box. The icon and text are placed inside
 * that Box by alignment.
 */
package app.ui.button

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import resources.Drawables
import resources.Strings
import fonts.defaultFontFamily
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

@Composable
fun DonationButton(
    onDonationMenuViewClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val yellow = Color(0xffffe501)
    val borderWidth = Dp(1f)
    val buttonHeight = Dp(48f)
    // The Int overload is a percentage. RoundedCornerShape caps it at half the smaller side, so
    // 100 gives fully round ends.
    val shape = RoundedCornerShape(100)

    // The order of modifiers matters here. Because of clip, the yellow fill and the click ripple
    // stay inside the rounded shape. The border is drawn with the same shape so its outline
    // follows the clip.
    Box(
        modifier = modifier.height(buttonHeight).fillMaxWidth().clip(shape).background(yellow)
            .border(
                borderWidth,
                Color.Black,
                shape
            )
            .clickable(
            onClick = onDonationMenuViewClicked
        )
    ) {
        // Unspecified tint keeps the drawable's own colours. A null description leaves the label
        // as the only text read by accessibility services.
        Icon(
            painter = painterResource(Drawables.donationIcon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterStart).padding(Dp(4f)).size(Dp(40f)),
            tint = Color.Unspecified
        )
        // The label is centred across the full width of the Box, not in the space that remains
        // beside the icon.
        Text(
            text = stringResource(Strings.donationLabel),
            modifier = Modifier.align(Alignment.Center),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = defaultFontFamily(),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
    }
}
