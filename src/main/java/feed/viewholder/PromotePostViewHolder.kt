/*
 * Shows a promoted game post as Compose content inside a feed row, driven by an audio component
 * view model. bind checks the block type, attaches the row click listener and hands the post to
 * the view model. Content then collects the view model's state and draws the post only when that
 * state is Success. Recycling the row resets the view model.
 */
package feed.viewholder

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import ad.feed.AudioComponentViewModel
import app.article.Block
import settings.FeatureFlags
import app.game.post.PromoteGamePost
import app.feed.gamepost.defaultDimensions as LocalPromotePostDimensions
import app.feed.gamepost.PromotePostDimensions
import app.feed.gamepost.PromotePost
import androidx.compose.foundation.isSystemInDarkTheme

class PromotePostViewHolder(
    private val view: ComposeView,
    override val viewModel: AudioComponentViewModel
) : ComposeViewHolder(view, viewModel) {

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // Any Block other than PromoteGamePost makes require throw IllegalArgumentException.
        require(item is PromoteGamePost)

        val shouldShowGradientImage = FeatureFlags.isEnabled()

        view.setOnClickListener(onClickListener)

        viewModel.showModel(item, shouldShowGradientImage)
    }

    @Composable
    override fun Content() {
        val state by viewModel.state.collectAsState()

        val shouldShowGradientImage = FeatureFlags.isEnabled()

        val model = (state as? AudioComponentViewModel.ComponentState.Success)?.model
        // Any state other than Success leaves the row without content.
        model ?: return

        // Default post dimensions are supplied through a composition local, so PromotePost reads
        // them without taking a parameter.
        CompositionLocalProvider(LocalPromotePostDimensions provides PromotePostDimensions.defaultDimensions()) {
            PromotePost(
                model = model,
                onClick = viewModel::handleButtonAction,
                isDark = isSystemInDarkTheme(),
            )
        }
    }

    override fun onRecycled() {
        viewModel.reset()
    }
}
