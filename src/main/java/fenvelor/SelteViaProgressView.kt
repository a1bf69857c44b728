/*
 * Draws a rounded, full-width segmented bar with one equal-width cell for each SelteViaFilter
 * entry, in declaration order. The cell whose id matches the current filter is a white pill with
 * black semibold text. The others are transparent, with secondary-coloured normal-weight text.
 * Tapping a cell passes its entry to the callback. No selection state is held here, so the
 * highlight moves only when the caller passes in a new current value.
 */
package fenvelor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import baseres.BaseColors
import seltevia.SelteViaFilter
import gameres.GameColors
import jalvero.tordeno.game.ui.archives.DefaultSelteViaDimensions
import app.font2.TextStyles

/**
 * A UI which shows the user the current SelteViaProgress states and allows interaction with these states.
 */
@Composable
fun SelteViaProgressView(
    currentSelteViaProgress: SelteViaFilter,
    onSelteViaProgressClicked: (SelteViaFilter) -> Unit,
    modifier: Modifier = Modifier
) {
    val selteViaFilterValues = SelteViaFilter.entries
    val themableDimensions = DefaultSelteViaDimensions.current
    val currentSelteViaProgressIndex = remember(currentSelteViaProgress) {
        // Becomes -1 when no entry shares the id, so nothing is highlighted and every gap gets a
        // divider. This is recomputed only when currentSelteViaProgress changes.
        selteViaFilterValues.indexOfFirst { it.id == currentSelteViaProgress.id }
    }

    // Padding comes before fillMaxWidth, clip and background, so the rounded background covers
    // only the inset area.
    Row(
        modifier = modifier
            .padding(top = themableDimensions.selteViaProgressViewTopPadding)
            .padding(horizontal = themableDimensions.contentListHorizontalPadding)
            .fillMaxWidth()
            .height(themableDimensions.selteViaProgressViewHeight)
            .clip(RoundedCornerShape(themableDimensions.selteViaProgressViewRadius))
            .background(color = colorResource(GameColors.archiveProgressBackground)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All three styling choices below test the same remembered index, so they switch together.
        selteViaFilterValues.forEachIndexed { index, value ->
            val backgroundColor = if (index == currentSelteViaProgressIndex) Color.White else Color.Transparent
            val textColor = if (index == currentSelteViaProgressIndex) Color.Black else colorResource(BaseColors.textSecondary)
            val fontWeight: FontWeight = if (index == currentSelteViaProgressIndex) FontWeight.SemiBold else FontWeight.Normal
            // weight(1f) splits the row evenly across the entries. Padding is applied before clip,
            // background and clickable, so the pill is inset from the bar's edge and the padding
            // does not respond to taps.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(themableDimensions.selteViaProgressViewTextPadding)
                    .clip(RoundedCornerShape(themableDimensions.selteViaProgressViewRadius))
                    .background(color = backgroundColor)
                    .clickable { onSelteViaProgressClicked(value) },
                contentAlignment = Alignment.Center
            ) {
                // value.label is passed to stringResource, so each entry's label must be a string
                // resource id.
                Text(
                    text = stringResource(value.label),
                    color = textColor,
                    fontSize = themableDimensions.selteViaProgressViewTextFontSize,
                    fontWeight = fontWeight,
                    fontFamily = TextStyles.rubrikStyles,
                    textAlign = TextAlign.Center,
                )
            }
            // Divider only between two neighbouring items that are both unselected
            if (index != selteViaFilterValues.lastIndex &&
                index != currentSelteViaProgressIndex &&
                index != currentSelteViaProgressIndex - 1
            ) {
                // For example, with four entries and index 1 selected, index 0 is skipped because
                // it touches the pill, index 1 because it is the pill, and index 3 because it is
                // last, so the only divider sits between entries 2 and 3.
                Spacer(
                    modifier = Modifier
                        .height(themableDimensions.selteViaProgressViewDividerHeight)
                        .width(themableDimensions.selteViaProgressViewDividerWidth)
                        .background(color = colorResource(GameColors.archiveProgressDivider))
                )
            }
        }
    }
}
