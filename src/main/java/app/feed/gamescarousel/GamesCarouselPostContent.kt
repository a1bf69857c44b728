/*
 * Draws the games carousel from a GameCarouselViewModel's state. The state flow is collected, and
 * any state other than Success shows a loading placeholder. A Success state's title, subtitle and
 * posts fill a header and a horizontal pager whose position lives in the caller's PagerState. Card
 * taps, the archives card, dynamic buttons and previews all go back out through the callbacks, so
 * the caller decides what each one does.
 */
package app.feed.gamescarousel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ad.feed.GameCarouselViewModel
import app.dynamicbutton.DynamicButtonModel
import app.factory2.maybeSelectableTextObject
import app.feed.carousel.PageIndicator
import app.feed.player.Post
import feed.gamepost.visual.GamePostVisualMini
import feed.games.loading.GameCarouselLoadingState
import inline.actions.Action
import jalvero.starship.core.network.dataobject.FeedItemLayout

/**
 * The games carousel row of the feed: the carousel's title and subtitle, its game, archive and
 * promote cards in a pager driven by [state], and the page dots. Until the view model has mapped
 * the carousel's posts, the loading placeholder of [layout] shows instead. The card on the current
 * page is reported as previewed.
 */
@Composable
fun gamesCarouselPost(
    gameCarouselViewModel: GameCarouselViewModel,
    shouldShowGradientImage: Boolean,
    state: PagerState,
    layout: FeedItemLayout,
    onCardClick: (Post.GamePost) -> Unit,
    onStartArchives: () -> Unit,
    onPreviewed: (Post.GamePost) -> Unit,
    onDynamicButton: (Action, DynamicButtonModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val carouselState by gameCarouselViewModel.state.collectAsState()
    // Every other state shows the placeholder and returns early, so nothing below runs.
    val success = carouselState as? GameCarouselViewModel.CarouselState.Success
    if (success == null) {
        GameCarouselLoadingState(layout, shouldShowGradientImage, true, modifier)
        return
    }
    // Entries that are not Post are dropped, so page n shows the n-th Post. Any pages the pager
    // state has past the list's end draw nothing.
    val posts = success.posts.filterIsInstance<Post>()
    // Re-runs whenever the page or the post list changes. A page holding an archive or promote
    // card reports nothing. E.g. moving from page 0 to page 1, where page 1 is a GamePost, calls
    // onPreviewed once with that post.
    LaunchedEffect(state.currentPage, posts) {
        (posts.getOrNull(state.currentPage) as? Post.GamePost)?.let(onPreviewed)
    }
    Column(modifier = modifier.fillMaxWidth()) {
        maybeSelectableTextObject(success.title, textModifier = Modifier.padding(horizontal = 16.dp))
        maybeSelectableTextObject(success.subtitle, textModifier = Modifier.padding(horizontal = 16.dp))
        HorizontalPager(state = state, modifier = Modifier.fillMaxWidth()) { page ->
            val cardModifier = Modifier.padding(8.dp)
            // A missing or unrecognised post leaves the page empty. The promote card's dynamic
            // button reaches onDynamicButton only when both the action and the button are
            // non-null.
            when (val post = posts.getOrNull(page)) {
                is Post.GamePost -> GamePostVisualMini(
                    post.label,
                    post.progression,
                    post.gradientModel,
                    { onCardClick(post) },
                    cardModifier,
                )
                is Post.GameArchivesPost -> GamesArchivesCarouselPost(
                    shouldShowGradientImage,
                    post,
                    cardModifier.aspectRatio(1.0526316f),
                    onStartArchives,
                )
                is Post.GamePromotePost -> GamesPromotePost(
                    post,
                    { action, button -> if (action != null && button != null) onDynamicButton(action, button) },
                    shouldShowGradientImage,
                    cardModifier,
                )
                else -> {}
            }
        }
        // Reads the same PagerState, so the dots follow the pager's scrolling.
        PageIndicator(state)
    }
}
