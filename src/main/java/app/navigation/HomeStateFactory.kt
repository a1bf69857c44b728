/*
 * Builds a Home state that carries over the previous state and sets a feed request for the
 * selected destination. toHomeState always returns a state. For an event with no matching branch,
 * the feed request only gets its title cleared.
 */
package app.navigation

import app.analytics2.Event
import app.analytics2.ScreenSection
import jalvero.tordeno.base.BookmarkSelected
import jalvero.tordeno.base.GameSelected
import jalvero.tordeno.base.MenuSelected
import jalvero.tordeno.base.NewsFeedSelected
import jalvero.tordeno.base.SearchSelected
import jalvero.tordeno.base.SectionFeedSelected
import jalvero.tordeno.base.ShowcaseSelected
import jalvero.tordeno.base.ThematicFeedSelected
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.FeedRequest

internal class HomeStateFactory {

    fun toHomeState(currentAppState: ApplicationState, navigationEvent: Event): ApplicationState =
        ApplicationState.Main.Home {
            applyPreviousState { currentAppState }
            feedState { feedRequestBuilder(navigationEvent, this) }
        }
}

/**
 * Fills a feed request builder from the event: each selection event maps to one ScreenSection, and
 * only thematic and section feeds get a title.
 */
private fun feedRequestBuilder(
    event: Event,
    feedRequestBuilder: FeedRequest.Builder
) {
    feedRequestBuilder.apply {
        // The title is cleared first, so only the thematic and section branches end with a
        // non-null title.
        setToTitle { null }
        when (event) {
            is NewsFeedSelected -> setFeedType { ScreenSection.NEWS_FEED }
            is ThematicFeedSelected -> {
                setFeedType { ScreenSection.CONTEXTUAL_NEWS_FEED}
                setToTitle { event.feedName }
            }
            is SectionFeedSelected -> {
                setFeedType { ScreenSection.SECTION }
                setToTitle { event.sectionName }
            }
            is ShowcaseSelected -> setFeedType { ScreenSection.SHOWCASE }
            is GameSelected -> setFeedType { ScreenSection.GAMES }
            is BookmarkSelected -> setFeedType { ScreenSection.BOOKMARK }
            is SearchSelected -> setFeedType{ ScreenSection.SEARCH}
            is MenuSelected -> setFeedType { ScreenSection.MENU }
            else -> {}
        }
    }
}
