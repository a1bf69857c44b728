/*
 * Renders a header title with Compose inside the holder's ComposeView. The title sits in a box
 * whose height and padding come from resources, and it is vertically centred at the start edge in
 * bold, themed text. The adapter passes items in through the shared bind method, and this holder
 * accepts only HeaderItem.
 */
package app.feed4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.font2.TextStyles
import app.menu.res.MenuDimens
import app.cache.ThemeColors
import sectionmodel.HeaderItem
import sectionmodel.SectionItem

/**
 * Binds a [HeaderItem] into a [ComposeView]
 */
class HeaderViewHolder(private val composeView: ComposeView) : BaseSectionViewHolder(composeView) {

    override fun bind(model: SectionItem) {
        // Any other SectionItem subtype throws IllegalArgumentException, so the adapter must send
        // only header entries to this holder.
        require(model is HeaderItem)

        // Each bind replaces the previous composition, so a recycled holder shows only the latest
        // title.
        composeView.setContent {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .height(dimensionResource(id = MenuDimens.headerHeight))
                    .padding(
                        horizontal = dimensionResource(id = MenuDimens.headerHorizontalPadding),
                        vertical = dimensionResource(id = MenuDimens.headerVerticalPadding)
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                // dimensionResource returns Dp, and its plain number is reused as sp, so a
                // resource that resolves to 18 dp gives 18.sp.
                Text(
                    text = model.title,
                    style = TextStyle(
                        color = colorResource(id = ThemeColors.headerText),
                        fontSize = dimensionResource(id = MenuDimens.headerTextSize).value.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = TextStyles.rubrikStyles
                    )
                )
            }
        }
    }
}
