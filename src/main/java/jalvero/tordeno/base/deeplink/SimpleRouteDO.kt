package jalvero.tordeno.base.deeplink

/**
 * The deep link map of all possible navigation routes.
 */
internal enum class SimpleRouteDO(val route: String) : NavigationDO {
    PROFILE("profile"),
    /**
     * Nested under the profile route, so it shares the 'profile' prefix.
     */
    SETTINGS("profile/settings"),
    BOOKMARK("bookmark"),
    FEED_SECTION_MENU("feed/sectionMenu"),
    FEED("feed"),
    SHOWCASE("showcase"),
    FEED_GAMES("games"),
    NOTIFICATION_CENTER("notifications"),
    MENU("menu"),
    DEFAULT(""),
}
