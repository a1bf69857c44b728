/*
 * Declares one open method per home destination; callers pass only the ids or flags that
 * destination needs, and the implementation decides how it is shown.
 */
package routing

import jalvero.tordeno.base.OpenContextualFeedAction

/**
 * The home screen's destinations, each opened from the current activity.
 */
interface AppNavigator {
    fun openHome()

    fun openNewsfeed()

    fun openGames()

    fun openSettings()

    /**
     * openWithDeeplink marks an opening that came from a deep link.
     */
    fun openSpaceMenu(openWithDeeplink: Boolean)

    fun openBookmarks()

    fun openSectionMenu(sectionId: String, screenOrigin: OpenContextualFeedAction.ScreenOrigin)

    fun openGamesCarousel(carouselId: String)

    fun openProfile()

    fun openNotificationCenter()

    fun openNotificationCategory(categoryID: String)

    fun openShowcaseCarousel(carouselId: String)

    fun openShowcase()

    fun openGameArchives(gameType: String, gameProgress: String)
}
