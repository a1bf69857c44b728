/*
 * Shows a single game button post through a FeedItemViewModel. bind sets the whole view's click
 * listener and passes the post and the dark-mode flag to the view model. Content observes the view
 * model's state and draws a GamePost only while that state is Success, using the model held in
 * that state. A press on the post's own button does not use the adapter listener. It asks the view
 * model through checkGamesFeed and starts GameContainerActivity from the callback. onRecycled
 * disposes the view model, so a later bind must supply the model again.
 */
package feed.viewholder

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import ad.feed.FeedItemViewModel
import app.analytics2.ArchiveSource
import app.analytics2.GameAnalyticsData
import app.analytics2.GameFeedAnalyticsData
import app.article.Block
import app.feed.gamepost.GamePost
import app.feed.gamepost.GamePostDimensions
import app.feed.gamepost.DefaultDimensionsLocal
import app.game.post.GameButtonPost
import settings.FeatureFlags
import jalvero.tordeno.game.ui.container.GameContainerActivity

class GamePostViewHolder(
    private val view: ComposeView,
    override val viewModel: FeedItemViewModel
) : ComposeViewHolder(view, viewModel) {

    @Composable
    override fun Content() {
        // The state is collected so that each new state recomposes this holder; loading, error or
        // any other non-Success state draws nothing.
        val state = viewModel.state.collectAsState()
        (state.value as? FeedItemViewModel.ViewState.Success)?.let {
            CompositionLocalProvider(
                DefaultDimensionsLocal provides GamePostDimensions.defaultDimensions()
            ) {
                // The data drawn comes from the view model's Success state, not straight from the
                // item given to bind.
                renderGameContent(it.model)
            }
        }
    }

    @Composable
    private fun renderGameContent(gameButton: GameButtonPost) {
        // visual and visualLabel are filled from the post's ixneLia and ixneLiaLabel fields.
        GamePost(
            title = gameButton.title,
            subTitle = gameButton.subTitle,
            visual = gameButton.ixneLia,
            visualLabel = gameButton.ixneLiaLabel,
            buttonLabel = gameButton.buttonText,
            onButtonClick = { onGameClick(gameButton) }
        )
    }

    private fun onGameClick(gameButton: GameButtonPost) {
        // The game screen opens only once checkGamesFeed calls back, and its answer becomes
        // showFooter.
        viewModel.checkGamesFeed { isGame ->
            openGameActivity(gameButton, isGame)
        }
    }

    private fun openGameActivity(
        gameButton: GameButtonPost,
        isGame: Boolean
    ) {
        // Source is fixed to UNSPECIFIED and carouselData is null, so the post's block name and
        // position are the only analytics data passed.
        view.context.startActivity(
            GameContainerActivity.createIntent(
                context = view.context,
                gameLink = gameButton.gameLink,
                gameId = gameButton.uid,
                openMethod = ArchiveSource.UNSPECIFIED,
                showFooter = isGame,
                analyticsData = GameAnalyticsData(
                    carouselData = null,
                    feedData = GameFeedAnalyticsData(
                        blockName = gameButton.blockName,
                        cardPosition = gameButton.position4
                    )
                )
            )
        )
    }

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // Any block other than a GameButtonPost throws IllegalArgumentException before the
        // listener or the model is set.
        require(item is GameButtonPost)
        val isDarkMode = FeatureFlags.isDarkMode()
        // This listener covers taps on the whole item view; the game button has its own handler,
        // onGameClick.
        view.run { setOnClickListener(onClickListener) }
        viewModel.setModel(item, isDarkMode)
    }

    override fun onRecycled() {
        // Once disposed, the view model has to be given a model again by bind before Content can
        // show a post.
        viewModel.dispose()
    }
}
