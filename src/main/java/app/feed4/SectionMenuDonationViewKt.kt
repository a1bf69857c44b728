/*
 * Draws a full-width, clickable row holding a donation icon followed by a line of text, on the
 * donation background colour. The caller supplies the text and the click handler. The caller's
 * modifier is applied before the row's own width, click, background and padding.
 */
package app.feed4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.font2.TextStyles
import app.menu.res.DonationIcons
import app.menu.res.MenuColors

@Composable
fun SectionMenuDonationView(
    onDonationMenuViewClicked: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    // Because clickable and background come before padding, both the click area and the background
    // cover the 8 dp side padding as well.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onDonationMenuViewClicked)
            .background(colorResource(id = MenuColors.donationBackground))
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified draws the drawable in its own colours instead of tinting it, and a
        // null contentDescription makes accessibility services skip the icon.
        Icon(
            painter = painterResource(id = DonationIcons.donation),
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = Color.Unspecified
        )

        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 6.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = TextStyles.rubrikStyles
        )
    }
}
