/*
 * Renders a carousel block of game posts as Compose content inside a RecyclerView row and sends
 * its taps to game activities. bind checks the block type, reads the feature flag once, sets the
 * composable content with a pager state from the injected factory, and then pushes the block into
 * the shared view model. Card taps go through the view model's openGame, whose callback supplies
 * the flag that decides whether the game container shows its footer. The archives button opens the
 * archives activity, and recycling the row resets the view model.
 */
package feed.viewholder

import android.view.View
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.platform.ComposeView
import ad.feed.GameCarouselViewModel
import app.analytics2.ArchiveSource
import app.analytics2.ContentLayout
import app.analytics2.GameAnalyticsData
import app.analytics2.GameCarouselAnalyticsData
import app.analytics2.GameFeedAnalyticsData
import app.article.Block
import app.article.CarouselBlock
import settings.FeatureFlags
import app.feed.player.Post
import app.feed.gamescarousel.gamesCarouselPost
import seltevia.SelteViaFilter
import jalvero.tordeno.game.ui.archives.GameArchivesActivity
import jalvero.tordeno.game.ui.container.GameContainerActivity

class GameCarouselPostItemViewHolder(
    private val view: ComposeView,
    private val viewModel: GameCarouselViewModel,
    private val factoryPagerState: (id: String, itemCount: Int) -> PagerState,
) : FeedItemViewHolder(view) {

    override fun bind(
        item: Block,
        onClickListener: View.OnClickListener
    ) {
        // Only CarouselBlock items are accepted; any other Block makes require throw
        // IllegalArgumentException, and the smart cast lets later lines read carouselId, posts and
        // layout.
        require(item is CarouselBlock)
        // The flag is read once per bind so that the composable and updateModel below both see the
        // same value.
        val shouldShowGradientImage = FeatureFlags.isEnabled()
        view.setContent {
            // The factory receives the carousel id and the post count, so a carousel with 5 posts
            // asks for a state for id plus 5.
            val state = factoryPagerState(item.carouselId, item.posts.size)

            val carousel = item
            val layout = carousel.layout
            gamesCarouselPost(
                gameCarouselViewModel = viewModel,
                shouldShowGradientImage = shouldShowGradientImage,
                state = state,
                layout = layout,
                onCardClick = { gamePost ->
                    viewModel.openGame { launchedFromNativeGamesTab ->
                        openGameContainer(gamePost, item, launchedFromNativeGamesTab)
                    }
                },
                onStartArchives = ::startGameArchivesActivity,
                onPreviewed = { viewModel.onCardClick(it.key) },
                onDynamicButton = viewModel::onButtonAction,
            )
        }
        viewModel.updateModel(item, shouldShowGradientImage)
    }

    private fun startGameArchivesActivity() {
        view.context.startActivity(
            GameArchivesActivity.createIntent(
                context = view.context,
                gameType = "wordle_4",
                gameProgress = SelteViaFilter.Any,
                openMethod = ContentLayout.SHOWCASE_CAROUSEL
            )
        )
    }

    private fun openGameContainer(
        gamePost: Post.GamePost,
        carousel: CarouselBlock,
        launchedFromNativeGamesTab: Boolean
    ) {
        view.context.startActivity(
            GameContainerActivity.createIntent(
                context = view.context,
                gameLink = gamePost.gameLink,
                gameId = gamePost.key,
                openMethod = ArchiveSource.UNSPECIFIED,
                showFooter = launchedFromNativeGamesTab,
                analyticsData = GameAnalyticsData(
                    carouselData = GameCarouselAnalyticsData(
                        carouselId = carousel.carouselId,
                        carouselName = carousel.title.text.toString(),
                        carouselItemCount = carousel.posts.size,
                        carouselCardPosition = gamePost.positionInGroup,
                    ),
                    feedData = GameFeedAnalyticsData(
                        blockName = carousel.blockName,
                        cardPosition = carousel.position,
                    )
                )
            )
        )
    }

    /**
     * Clears the view model's state when RecyclerView recycles this row, so the next bind starts
     * fresh.
     */
    override fun onRecycled() {
        viewModel.onReset()
    }
}
