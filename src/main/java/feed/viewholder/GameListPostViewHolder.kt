/*
 * Draws a post made of several game carousels inside a ComposeView. On each bind it reads the
 * dark-mode flag once and makes sure there is a GameCarouselViewModel for every carousel id in the
 * block. It then sets Compose content that gives GameListPostContent the whole view-model map
 * under the default list-post dimensions. The map outlives individual binds and is only emptied by
 * onRecycled, so a carousel id that was already seen keeps its old view model.
 */
package feed.viewholder

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import app.article.Block
import app.di4.CreatorsFactory
import ad.feed.GameCarouselViewModel
import feed.gamelistpost.GameListPostBlock
import feed.gamelistpost.GameListPostDimensions
import feed.gamelistpost.defaultDimensions
import feed.games.listpost.GameListPostContent
import feed.ui.adapter.ViewType
import settings.FeatureFlags

class GameListPostViewHolder(
    private val viewModelFactory: CreatorsFactory,
    private val viewType: ViewType,
    private val view: ComposeView
) : FeedItemViewHolder(view) {

    // One view model per carousel, keyed by the carousel id and kept until the holder is recycled.
    private val viewModels: MutableMap<String, GameCarouselViewModel> = mutableMapOf()

    override fun bind(
        item: Block,
        onClickListener: View.OnClickListener
    ) {
        // Fails with IllegalArgumentException for any other block type; the unchecked cast in
        // renderPostItems depends on this check.
        require(item is GameListPostBlock)
        val isDarkMode = FeatureFlags.isDarkMode()
        item.carrousels.forEach {
            val key = it.carouselId
            // Existing view models are not refreshed with new carousel data or the current dark
            // mode. For example, rebinding with carousels a and b after a was bound creates only
            // b.
            if (viewModels[key] == null) {
                viewModels[key] = (viewModelFactory.create(GameCarouselViewModel::class.java) as GameCarouselViewModel).apply {
                    postType = viewType
                    updateModel(it, isDarkMode)
                }
            }
        }
        // Each bind replaces the composition, so the content always reflects the latest block and
        // map.
        view.setContent { renderContent(item, isDarkMode) }
    }

    @Composable
    private fun renderContent(block: Block, isDarkMode: Boolean) {
        CompositionLocalProvider(
            defaultDimensions provides GameListPostDimensions.defaultGameListPostDimensions()
        ) {
            renderPostItems(block, isDarkMode)
        }
    }

    @Composable
    private fun renderPostItems(block: Block, isDarkMode: Boolean) {
        GameListPostContent(
            viewModels,
            block as GameListPostBlock,
            isDarkMode
        )
    }

    override fun onRecycled() {
        // After clearing, the next bind builds fresh view models and calls updateModel for every
        // carousel.
        viewModels.clear()
    }
}
