/*
 * Renders a login prompt row of a sectioned list as Compose content. bind accepts only an
 * AllSectionsHeaderModel and sets the ComposeView's content to renderLoginCard, which provides
 * default login dimensions through a composition local that renderLoginContent then reads. The
 * content is a full-width shaded column with a bold title above a LoginCta whose click calls
 * openFavoriteSection on the FavoriteSectionNavigator.
 */
package app.feed4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.menu.section.FavoriteSectionNavigator
import signin.ui.LoginCta
import app.textobject.stripPlatformStyle
import app.font2.TextStyles
import sectionmodel.AllSectionsHeaderModel
import sectionmodel.SectionItem

class NewLoginViewHolder(
    private val viewModel: FavoriteSectionNavigator,
    private val view: ComposeView,
) : BaseSectionViewHolder(view) {

    override fun bind(model: SectionItem) {
        // Any other SectionItem makes require throw IllegalArgumentException; beyond this type
        // check, the model's data is not read.
        require(model is AllSectionsHeaderModel)
        view.setContent { renderLoginCard() }
    }

    @Composable
    private fun renderLoginCard() {
        CompositionLocalProvider(
            LocalLoginMenuDimensions provides LoginMenuDimensions.defaultDimensions(),
            content = { renderLoginContent() },
        )
    }

    @Composable
    private fun renderLoginContent() {
        val metrics = LocalLoginMenuDimensions.current
        // fillMaxWidth comes before background and padding, so the colour covers the full row
        // width and containerPadding is applied inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.menu_section_background))
                .padding(metrics.containerPadding),
        ) {
            Text(
                text = stringResource(R.string.menu_login_title),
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
            // buttonPadding is applied before fillMaxWidth, so the button fills the column width
            // minus that padding, and CenterHorizontally places it within the column.
            LoginCta(
                modifier = Modifier
                    .padding(metrics.buttonPadding)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                onClick = viewModel::openFavoriteSection,
            )
        }
    }
}
