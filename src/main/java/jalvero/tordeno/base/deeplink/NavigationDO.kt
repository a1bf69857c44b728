/*
 * Sealed navigation payload type whose companion maps a location name to the class Gson parses its
 * parameters into. Unmapped names return null, which sends DeepLinkLocationAdapter to its simple
 * route lookup.
 */
package jalvero.tordeno.base.deeplink

sealed interface NavigationDO : DeepLinkDO {
    companion object {
        @SuppressWarnings("CyclomaticComplexMethod")
        fun classForLocation(location: String) = when (location) {
            "section" -> SectionNavigationDO::class.java
            "showcase" -> ShowcaseCarouselNavigationDO::class.java
            "games" -> FeedGamesNavigationDO::class.java
            "notifications" -> NotificationCenterCategoryNavigationDO::class.java
            else -> null
        }
    }
}
