/*
 * Shows a placement banner in a feed row through Compose. bind passes the placement block and the
 * current dark-mode flag to the view model. Content draws whatever the view model's banner flow
 * holds, and onRecycled cancels the view model's jobs when the row is reused.
 */
package feed.viewholder

import ad.feed.BannerViewModel
import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.article.Block
import app.article.PlacementBlock
import app.feed.banner.banner
import settings.FeatureFlags

class BannerViewHolder(
    view: ComposeView,
    override val viewModel: BannerViewModel
) : ComposeViewHolder(view, viewModel) {

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // Throws IllegalArgumentException for any block that is not a PlacementBlock.
        require(item is PlacementBlock)
        viewModel.showBanner(item, FeatureFlags.isDarkMode())
    }

    @Composable
    override fun Content() {
        val data by viewModel.bannerFlow.collectAsState()
        // Remembered per view model, so recompositions hand banner the same callback instances
        // rather than new lambdas each time.
        val onDeepLink = remember(viewModel) {
            { link: Uri -> viewModel.openDeepLink(link) }
        }
        val onDismiss = remember(viewModel) {
            { viewModel.dismissBanner() }
        }
        banner(
            placementId = data.placementId,
            hasDismiss = data.showPlacement,
            banner = data.banner,
            onDeepLinkReceived = onDeepLink,
            onDismissCallback = onDismiss
        )
    }

    override fun onRecycled() {
        viewModel.cancelJobs()
    }
}
