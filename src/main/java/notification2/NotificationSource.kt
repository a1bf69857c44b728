package notification2

/**
 * The source of a notification send requests
 */
sealed interface NotificationSource {
    /**
     * Settings and Onboarding both default source to "systemSettings", so only origin tells them
     * apart. Routed subtypes have no default source and callers must pass one. The interface is
     * sealed, so a new subtype makes every exhaustive `when` over it fail to compile until
     * handled.
     */
    val source: String
    /**
     * Settings, Personalized and Common all default origin to SETTINGS, so only source tells them
     * apart by default. NotificationCenter is the one subtype with no default origin, since it can
     * come from any route.
     */
    val origin: NotificationOrigin
    /**
     * No subtype gives action a default, so every send request must say whether it subscribes or
     * unsubscribes.
     */
    val action: Boolean

    /**
     * Gives details about the source of a notification when it's
     * sent from a a topic in routing of a route
     *
     * @property source String typically a topic name in routing
     * @property origin Which route this is coming from
     * @property action Whether the subscription is desired
     */
    sealed interface RoutedSource : NotificationSource {
        /**
         * Build a [RoutedSource.Author]
         *
         * @property source String typically the author's topic in routing
         * @property origin Default to [NotificationOrigin.AUTHOR]
         * @property action whether it's a subscribe or unsubscribe
         */
        data class Author(
            override val source: String,
            override val origin: NotificationOrigin = NotificationOrigin.AUTHOR,
            override val action: Boolean
        ) : RoutedSource

        /**
         * Build a [RoutedSource.Card]
         *
         * @property source String typically the cards's topic in routing
         * @property origin Default to [NotificationOrigin.CARD]
         * @property action whether it's a subscribe or unsubscribe
         */
        data class Card(
            override val source: String,
            override val origin: NotificationOrigin = NotificationOrigin.CARD,
            override val action: Boolean
        ) : RoutedSource

        /**
         * Build a [RoutedSource.NotificationCenter]
         *
         * @property source String
         * @property origin Which route this is coming from
         * @property action whether it's a subscribe or unsubscribe
         */
        data class NotificationCenter(
            override val source: String,
            override val origin: NotificationOrigin,
            override val action: Boolean
        ) : RoutedSource

        /**
         * Build a [RoutedSource.Deeplink]
         *
         * @property source String typically a routing deeplink
         * @property origin Default to [NotificationOrigin.DEEPLINK]
         * @property action whether it's a subscribe or unsubscribe
         */
        data class Deeplink(
            override val source: String,
            override val origin: NotificationOrigin = NotificationOrigin.DEEPLINK,
            override val action: Boolean
        ) : RoutedSource
    }

    /**
     * Build a [Settings]
     *
     * @property source String, default to "systemSettings"
     * @property origin Default to [NotificationOrigin.SETTINGS]
     * @property action whether it's a subscribe or unsubscribe
     */
    data class Settings(
        override val source: String = "systemSettings",
        override val origin: NotificationOrigin = NotificationOrigin.SETTINGS,
        override val action: Boolean
    ) : NotificationSource

    /**
     * Build a [Onboarding]
     *
     * @property source String, default to "systemSettings"
     * @property origin Default to [NotificationOrigin.ONBOARDING]
     * @property action whether it's a subscribe or unsubscribe
     */
    data class Onboarding(
        override val source: String = "systemSettings",
        override val origin: NotificationOrigin = NotificationOrigin.ONBOARDING,
        override val action: Boolean
    ) : NotificationSource

    /**
     * Build a [Personalized]
     *
     * @property source String, default to "personalized"
     * @property origin Default to [NotificationOrigin.SETTINGS]
     * @property action whether it's a subscribe or unsubscribe
     */
    data class Personalized(
        override val source: String = "personalized",
        override val origin: NotificationOrigin = NotificationOrigin.SETTINGS,
        override val action: Boolean
    ) : NotificationSource

    /**
     * Build a [Common]
     *
     * @property source String, default to "commonChannel"
     * @property origin Default to [NotificationOrigin.SETTINGS]
     * @property action whether it's a subscribe or unsubscribe
     */
    data class Common(
        override val source: String = "commonChannel",
        override val origin: NotificationOrigin = NotificationOrigin.SETTINGS,
        override val action: Boolean
    ) : NotificationSource
}
