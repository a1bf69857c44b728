/*
 * Turns carousel display and selection callbacks into PostClickable actions, pushes them through a
 * shared flow, and routes each collected action to the matching event bus emitter.
 * startEventCollection must be running for sent actions to be handled. Collection throttles first
 * and then drops consecutive duplicates before dispatch.
 */
package app.feed.navigation

import app.analytics2.ScreenSection
import app.article.ListCarouselBlock
import app.android.throttleFirst
import coroutine.JobLauncher
import kotlinx.coroutines.flow.MutableSharedFlow
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.feed.list.articles.PostClickable
import kotlinx.coroutines.flow.distinctUntilChanged

class NavigationEventPresenter(
    private val navigationDirector: AppEventBus
) : JobLauncher(), NavigationEventHandler {

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * a value emitted while nobody collects is lost.
     */
    private val eventChannel = MutableSharedFlow<PostClickable>()

    override suspend fun onCarouselItemsShown(items: List<ContentBlock3>, carousel: ListCarouselBlock) {
        sendEvent(PostClickable.fromCarousel(carousel, items))
    }

    override suspend fun onCarouselItemSelected(
        items: List<ContentBlock3>,
        carousel: ListCarouselBlock,
        section: ScreenSection
    ) {
        // Only the news feed section uses fromNewsFeed; every other section falls back to
        // fromOtherFeed.
        val user = if (section == ScreenSection.NEWS_FEED) {
            PostClickable.fromNewsFeed(carousel, items)
        } else {
            PostClickable.fromOtherFeed(carousel, items)
        }
        sendEvent(user)
    }

    override fun onDetach() {
        cancel()
    }

    /**
     * Both carousel callbacks end here, so they suspend under the flow's emit rules.
     */
    override suspend fun sendEvent(action: PostClickable) = eventChannel.emit(action)

    override fun startEventCollection() {
        launch {
            // clicks are throttled to one per 600 ms
            eventChannel.throttleFirst(600L).distinctUntilChanged().collect {
                handlePostClickable(it)
            }
        }
    }

    /**
     * Each PostClickable subtype maps to one bus emitter, and the open-cards case forwards all of
     * its card fields by name.
     */
    private fun handlePostClickable(it: PostClickable) {
        when (it) {
            is PostClickable.OpenCardAction -> navigationDirector.emitFeedItemClick(it.feedItemClicked)
            is PostClickable.ShareAction -> navigationDirector.emitShareClicked(it.uid, it.sharingModel)
            is PostClickable.SeparatedFromFeedAction -> navigationDirector.emitOpenCards(
                postLights = it.postLights,
                initialIndex = it.initialIndex,
                linkOpenedOrigin = it.linkOpenedOrigin,
                openMethod = it.openMethod,
                cardHeaderModel = it.cardHeaderModel,
            )
            is PostClickable.BookmarkAction -> navigationDirector.emitBookmarkAction(it.bookmarkModel, it.bookmarkState)
            is PostClickable.VerticalVideoAction -> navigationDirector.emitVerticalVideoOpened(it.postLights, it.initialIndex)
        }
    }

}
