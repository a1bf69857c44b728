/*
 * Draws a clickable feed-list header in Compose from a FeedHeaderState. ListPostHeader picks the
 * background color and opens a ProvideGroupingHeaderValues block, so that the padding and corner
 * values it reads from LocalGroupingHeaderValues are in scope. Inside that block it builds a
 * rounded-top Surface with a button-role ripple click, which hosts HeaderContent. HeaderContent
 * puts the single-line type and title on the left and the count on the right, skips any text that
 * is null, and can add a divider underneath.
 */
package app.feed.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.feed.R as FeedR
import ad.feed.FeedHeaderPresenter.State as FeedHeaderState
import ad.feed.FeedHeaderPresenter.State.HeaderBackground
import app.semantics.BackgroundColorKey
import app.factory2.TextModule
import app.theme.R as ThemeR

/**
 * Emits a Row and then an optional Divider as siblings. Its caller wraps it in a Column, so the
 * divider stacks below the row.
 */
@Composable
private fun HeaderContent(header: FeedHeaderState) {
    val dimens = LocalGroupingHeaderValues.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimens.contentHorizontalPadding,
                end = dimens.contentHorizontalPadding,
                top = dimens.contentTopPadding,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // SpaceBetween pushes this column to the start edge and the count to the end edge. When
        // type and title are both null, the column stays empty.
        Column {
            header.type?.let { TextModule(it, maxLines = 1) }
            header.title?.let { TextModule(it, maxLines = 1) }
        }
        header.count?.let { TextModule(it, maxLines = 1) }
    }
    // The divider's own top padding sets the gap between the text row and the line.
    if (header.isDividerVisible) {
        Divider(
            color = colorResource(ThemeR.color.divider),
            modifier = Modifier.padding(top = dimens.dividerTopMargin),
        )
    }
}

@Composable
fun ListPostHeader(
    header: FeedHeaderState,
    onClick: () -> Unit,
) {
    // Only a Custom background uses its stored value. Every other variant falls back to the
    // theme's header_background color.
    val bg = header.headerBackgroundColor.let { custom ->
        when (custom) {
            is HeaderBackground.Custom -> Color(custom.value)
            else -> colorResource(ThemeR.color.header_background)
        }
    }

    ProvideGroupingHeaderValues {
        // Result is not used; the click indication below builds its own ripple.
        ripple(color = colorResource(FeedR.color.header_ripple))
        // The semantics and clickable modifiers come before padding, so the ripple and the touch
        // area cover the padded band too. The bg color is painted only by the inner Column, so
        // that band does not get it.
        Surface(
            modifier = Modifier
                .semantics {
                    testTag = "ListPostHeaderRoot"
                    // Exposes the resolved background color to tests.
                    this[BackgroundColorKey] = bg
                }
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(FeedR.color.header_ripple)),
                    enabled = true,
                    role = Role.Button,
                    onClick = onClick,
                )
                .padding(
                    start = LocalGroupingHeaderValues.current.horizontalPadding,
                    top = dimensionResource(FeedR.dimen.header_top_padding),
                    end = LocalGroupingHeaderValues.current.horizontalPadding,
                ),
            shape = RoundedCornerShape(
                topStart = LocalGroupingHeaderValues.current.topCornersRadius,
                topEnd = LocalGroupingHeaderValues.current.topCornersRadius,
            ),
            elevation = dimensionResource(FeedR.dimen.header_elevation),
        ) {
            // The resolved background is applied here, inside the Surface's padding.
            Column(
                modifier = Modifier
                    .background(bg)
                    .fillMaxWidth(),
            ) {
                HeaderContent(header = header)
            }
        }
    }
}
