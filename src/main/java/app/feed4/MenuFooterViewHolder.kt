/*
 * Renders the menu footer row of a sectioned list as Compose content. bind checks that the item is
 * a MenuFooterModel, then sets the ComposeView's content to renderFooter, which provides default
 * footer dimensions through a composition local that renderFooterContent then reads. The content
 * is a shaded block with a bold title and an outlined button that calls goBack, followed by a
 * donation button that calls openHelpPage on the HelpPageLauncher.
 */
package app.feed4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.subsearch.HelpPageLauncher
import app.textobject.stripPlatformStyle
import app.font2.TextStyles
import app.ui.button.DonationButton
import app.ui.button.DefaultOutlinedButton
import sectionmodel.MenuFooterModel
import sectionmodel.SectionItem

class MenuFooterViewHolder(
    private val viewModel: HelpPageLauncher,
    private val view: ComposeView,
) : BaseSectionViewHolder(view) {

    override fun bind(model: SectionItem) {
        // require throws IllegalArgumentException for any other item type, so a mismatched view
        // type fails at bind instead of showing the wrong content.
        require(model is MenuFooterModel)
        view.setContent { renderFooter() }
    }

    @Composable
    private fun renderFooter() {
        // Providing the dimensions here instead of passing them as parameters lets
        // renderFooterContent and its descendants read them from LocalFooterMenuDimensions.
        CompositionLocalProvider(
            LocalFooterMenuDimensions provides FooterMenuDimensions.defaultDimensions(),
            content = { renderFooterContent() },
        )
    }

    @Composable
    private fun renderFooterContent() {
        val metrics = LocalFooterMenuDimensions.current
        Column {
            // The same containerPadding value is both the inner padding and the vertical gap
            // between the title and the search button.
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.menu_section_background))
                    .padding(metrics.containerPadding),
                verticalArrangement = Arrangement.spacedBy(metrics.containerPadding),
            ) {
                // The title style starts from the ambient LocalTextStyle and overrides only size,
                // weight and family before stripPlatformStyle is applied.
                Text(
                    text = stringResource(R.string.menu_footer_title),
                    color = colorResource(R.color.menu_section_text),
                    style = (
                        LocalTextStyle.current.merge(
                            TextStyle(
                                fontSize = metrics.fontSize,
                                fontWeight = FontWeight.Bold,
                                fontFamily = TextStyles.appFontFamily(),
                            ),
                        )
                    ).stripPlatformStyle(),
                )
                DefaultOutlinedButton(
                    text = stringResource(R.string.menu_search),
                    onClick = viewModel::goBack,
                    modifier = Modifier
                        .padding(horizontal = metrics.buttonHorizontalPadding)
                        .fillMaxWidth(),
                    contentColor = colorResource(R.color.menu_search_button),
                )
            }
            // This spacer and the donation button sit outside the shaded block, so they get no
            // background colour.
            Spacer(Modifier.height(metrics.buttonsSpacing))
            DonationButton(
                onDonationMenuViewClicked = viewModel::openHelpPage,
                modifier = Modifier.padding(horizontal = metrics.buttonHorizontalPadding),
            )
            Spacer(Modifier.height(metrics.containerBottomPadding))
        }
    }
}
