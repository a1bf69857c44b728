/*
 * Two composables: a header row with a tinted back arrow and a centred title, and a horizontal
 * divider inset equally on both sides. Both read spacing from LocalComponentDimens, so their
 * padding follows whatever dimensions the surrounding composition provides. Colours come from the
 * theme's onSurface and from app colour resources, and the title uses appFontFamily.
 */
package ui.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ca.brideria.android.lapressemobile.R
import fonts.appFontFamily

/**
 * The caller's modifier comes first and fillMaxWidth is appended, so any width the caller sets is
 * overridden by full width; onBackClick is the only callback.
 */
@Composable
fun NotificationsCategoryHeader(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val dimens = LocalComponentDimens.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The arrow is drawn with a tint from a colour resource, so the drawable's own colours are
        // replaced by that single colour.
        IconButton(onClick = onBackClick) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_left),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(
                    colorResource(R.color.onboarding_notifications_notification_icon_circle)
                )
            )
        }
        // weight(1f) gives the title all width left after the button, and TextAlign.Center centres
        // it within that width rather than the full row; titleEndPadding narrows it further from
        // the right.
        Text(
            text = title,
            modifier = Modifier.weight(1f).padding(end = dimens.titleEndPadding),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily,
            letterSpacing = 0.2.sp,
            textAlign = TextAlign.Center,
            lineHeight = 34.sp
        )
    }
}

/**
 * The caller's modifier is applied before the padding, so dividerHorizontalPadding insets the line
 * inside whatever size the caller sets.
 */
@Composable
fun TopicsDivider(modifier: Modifier = Modifier) {
    val dimens = LocalComponentDimens.current
    HorizontalDivider(
        color = colorResource(R.color.separatorColor),
        modifier = modifier.padding(
            start = dimens.dividerHorizontalPadding,
            end = dimens.dividerHorizontalPadding
        )
    )
}
