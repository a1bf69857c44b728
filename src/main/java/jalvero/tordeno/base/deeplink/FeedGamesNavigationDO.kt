package jalvero.tordeno.base.deeplink

/**
 * Chosen for location "games"; its "id" parameter becomes carouselId.
 */
data class FeedGamesNavigationDO(@sn.c_2("id") val carouselId: String) : NavigationDO
