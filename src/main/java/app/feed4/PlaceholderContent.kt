/*
 * Shows a full-width block in the menu section colour, holding a bold title over a plain line of
 * text, both in the menu text colour and one font size. The padding, spacing and font size come
 * from the empty-favourites dimensions local.
 */
package app.feed4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

/**
 * The sections menu's row when the signed-in reader has no favourite section yet.
 */
@Composable
fun PlaceholderContent() {
    // Read from a composition local, so the sizes come from the nearest provider above this
    // composable in the tree.
    val dimensions = LocalEmptyFavoriteMenuDimensions.current
    // The background comes before the padding in the chain, so the colour also fills the padded
    // area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.menu_section_background))
            .padding(dimensions.containerPadding),
        verticalArrangement = Arrangement.spacedBy(dimensions.textSpacing),
    ) {
        // spacedBy puts textSpacing only between the two texts, with none above the first or below
        // the last.
        Text(
            text = stringResource(R.string.menu_empty_favorites_title),
            color = colorResource(R.color.menu_section_text),
            fontSize = dimensions.fontSize,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = stringResource(R.string.menu_empty_favorites_text),
            color = colorResource(R.color.menu_section_text),
            fontSize = dimensions.fontSize,
        )
    }
}
