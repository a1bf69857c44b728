package app.feed5

import app.factory.HomeNavigator
import jalvero.tordeno.base.OpenContextualFeedAction.ScreenOrigin

/**
 * The home screen's routes, under the names the event coordinator uses, opened by the home
 * navigator.
 */
class NavigationBusinessRule(private val navigator: HomeNavigator) {

    fun openNewsFeed() = navigator.openNewsfeed()

    /** Pops the news feed off the stack and opens a fresh one. */
    fun clearFeed() = navigator.openNewsfeed()

    fun openMenu(showHint: Boolean) = navigator.openSpaceMenu(showHint)

    fun openSection(sectionId: String, analyticsOrigin: ScreenOrigin) =
        navigator.openSectionMenu(sectionId, analyticsOrigin)

    fun openShowcase() = navigator.openShowcase()

    fun openShowcaseCarousel(carouselId: String) = navigator.openShowcaseCarousel(carouselId)

    fun openGames() = navigator.openGames()

    fun openFeedGames(carouselId: String) = navigator.openGamesCarousel(carouselId)

    fun openArchive(gameType: String, gameProgress: String) = navigator.openGameArchives(gameType, gameProgress)

    fun openBookmarks() = navigator.openBookmarks()

    fun openProfile() = navigator.openProfile()

    fun openSettings() = navigator.openSettings()

    fun openNotificationCenter() = navigator.openNotificationCenter()

    fun openNotificationCategory(categoryId: String) = navigator.openNotificationCategory(categoryId)

    fun back() = navigator.goBack()
}
