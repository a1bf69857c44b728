/*
 * Builds analytics context maps, each keyed by a schema URI with its version and holding string
 * attributes. buildContextMap chooses the sections from three flags and four optional context
 * objects, then hands each one to a private builder. createAppContextEntry exposes the app section
 * on its own. The app, article and notification builders read the injected providers at call time,
 * so they reflect current state. The carousel, feed, navigation and thematic builders only format
 * the objects passed in.
 */
package app.analytics

import app.android.StringNormalizer
import app.home3.ThemeManager
import app.notifications.migration.NotificationMigrationManager
import dispatch.ContextEntryProvider
import notification.NotificationService
import notification2.NotificationTopicState
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.starship.core.login.model.UserDO
import showcase.FeatureFlagChecker

class ContextAttributesBuilder(
    private val tordenoContextProvider: TordenoContextProvider,
    private val notificationService: NotificationService,
    private val preferenceService: PreferenceServiceImpl,
    private val themeDelegate: ThemeManager,
    private val enabledFeatureConfigurationUseCase: FeatureFlagChecker,
    private val backEndNotificationService: NotificationMigrationManager,
) : ContextMapBuilder, ContextEntryProvider {

    /**
     * Sections are inserted in a fixed order, and buildMap keeps it. With every flag false and
     * every context null, the result is an empty map. A selected section is added even when its
     * inner map is empty, which can happen for the article section.
     */
    override fun buildContextMap(
        isApp: Boolean,
        isNotification: Boolean,
        isArticle: Boolean,
        carouselContext: CarouselContext?,
        feedContext: FeedContext?,
        navigationContext: NavigationContext?,
        thematicContext: ThematicContext?,
    ): Map<String, Map<String, String?>> =
        buildMap {
            if (isApp) {
                put(TORDENO_CONTEXT_SCHEMA_VERSION, buildAppContext())
            }
            if (isNotification) {
                put(TORDENO_NOTIFICATION_SCHEMA_VERSION, buildNotificationContext())
            }
            if (isArticle) {
                put(TORDENO_ARTICLE_SCHEMA_VERSION, buildArticleContext())
            }
            carouselContext?.let {
                put(TORDENO_CAROUSEL_SCHEMA_VERSION, buildCarouselContext(it))
            }
            feedContext?.let {
                put(TORDENO_FEED_CONTEXT_SCHEMA_VERSION, buildFeedContext(it))
            }
            navigationContext?.let {
                put(TORDENO_NAVIGATION_CONTEXT_SCHEMA_VERSION, buildNavigationContext(it))
            }
            thematicContext?.let {
                put(TORDENO_THEMATIC_CONTEXT_SCHEMA_VERSION, buildThematicContext(it))
            }
        }

    /**
     * Returns the same key and map that buildContextMap(isApp = true) inserts, for callers that
     * need only that entry.
     */
    override fun createAppContextEntry(): Pair<String, Map<String, String?>> {
        return TORDENO_CONTEXT_SCHEMA_VERSION to buildAppContext()
    }

    private fun buildAppContext(): Map<String, String?> {
        // State is read once, so all attributes come from one snapshot; themeModeFlow.value is
        // likewise the flow's current value at this moment.
        val state = tordenoContextProvider.state
        val user = state.user
        // Email and reader_id are filled only when the user is a UserDO; otherwise they become
        // empty strings rather than null. A non-null email is passed through StringNormalizer
        // first.
        return mapOf(
            "is_online" to state.isOnline.toString(),
            "app_version" to state.appVersion,
            "build_number" to state.timestamp.toString(),
            "app_type" to resolveAppType(state),
            "is_logged" to state.isLoggedIn.toString(),
            "email" to (if (user is UserDO) user.email?.let { StringNormalizer.normalize(it) } else null).orEmpty(),
            "device_instance_id" to (state.appId ?: ""),
            "reader_id" to (if (user is UserDO) user.id else null).orEmpty(),
            "autoplay" to preferenceService.videoAutoPlayEnabledValue.toString(),
            "advertising_id" to (state.adId ?: ""),
            "os_name" to "android",
            "os_version" to state.sessionTag,
            "user_interface_style" to tordenoContextProvider.source,
            "app_interface_style" to themeDelegate.themeModeFlow.value,
        )
    }

    private fun buildArticleContext(): Map<String, String?> {
        // Yields an empty map when the state is not ApplicationState.Main, peekTop returns null,
        // or the top item has no itemId.
        return mutableMapOf<String, String?>().apply {
            val mainState = tordenoContextProvider.state as? ApplicationState.Main
            mainState?.peekTop()?.itemId?.let {
                put("story_id", it)
            }
        }
    }

    /**
     * Null strings become empty, but null Int fields go through Kotlin's nullable toString and
     * become the text "null". For example, carouselItemCount 5 with cardPosition null gives "5"
     * and "null".
     */
    private fun buildCarouselContext(carousel: CarouselContext): Map<String, String> = mapOf(
        "carousel_id" to carousel.carouselId.orEmpty(),
        "carousel_name" to carousel.carouselName.orEmpty(),
        "carousel_item_count" to carousel.carouselItemCount.toString(),
        "card_position" to carousel.cardPosition.toString(),
    )

    /**
     * Same rule as the carousel section: a null feedId or blockName becomes empty, and a null
     * cardPosition becomes "null".
     */
    private fun buildFeedContext(feed: FeedContext): Map<String, String> = mapOf(
        "feed_id" to feed.feedId.orEmpty(),
        "block_name" to feed.blockName.orEmpty(),
        "card_position" to feed.cardPosition.toString(),
    )

    /**
     * Only the exact strings "debug" and "release" are recognised, with release reported as
     * "appstore". A null state, a null buildType or any other value gives "unknown".
     */
    private fun resolveAppType(state: ApplicationState?): String {
        return when (state?.buildType) {
            "debug" -> "debug"
            "release" -> "appstore"
            else -> "unknown"
        }
    }

    /**
     * A null itemCount or position becomes "null"; a null name or id becomes empty.
     */
    private fun buildNavigationContext(navigation: NavigationContext): Map<String, String> = mapOf(
        "item_count" to navigation.itemCount.toString(),
        "name" to navigation.name.orEmpty(),
        "position" to navigation.position.toString(),
        "post_id" to navigation.id.orEmpty(),
    )

    /**
     * Adds one "<name>_enabled" entry per stored topic, true only for ENABLED; topics sharing a
     * name keep the last. The fixed entries are joined with +, so they win on a clash: a topic
     * named personalized is overwritten by the notificationService value.
     */
    private fun buildEnabledFeaturesContext(): Map<String, String> {
        val enabled = backEndNotificationService.loadStoredTopics()
        return buildMap<String, String> {
            enabled.forEach {
                put(
                    key = "${it.name}_enabled",
                    value = (it.state == NotificationTopicState.ENABLED).toString(),
                )
            }
        } + mapOf(
            "common_channel_enabled" to notificationService.isBreakingNewsEnabled().toString(),
            "personalized_enabled" to notificationService.isPersonalizedEnabled().toString(),
            "system_settings_enabled" to notificationService.isSystemSettingsEnabled().toString(),
        )
    }

    /**
     * The isChatEnabled flag picks the layout. The same isBreakingNewsEnabled value is reported as
     * common_channel_enabled in one layout and breaking_news_enabled in the other.
     */
    private fun buildNotificationContext(): Map<String, String> =
        if (enabledFeatureConfigurationUseCase.isChatEnabled()) {
            buildEnabledFeaturesContext()
        } else {
            buildDefaultNotificationContext()
        }

    private fun buildDefaultNotificationContext(): Map<String, String> = mapOf(
        "breaking_news_enabled" to notificationService.isBreakingNewsEnabled().toString(),
        "personalized_enabled" to notificationService.isPersonalizedEnabled().toString(),
        "system_settings_enabled" to notificationService.isSystemSettingsEnabled().toString(),
    )

    private fun buildThematicContext(thematic: ThematicContext): Map<String, String> =
        buildMap {
            // layout is always present, and empty when null.
            put("layout", thematic.layout.orEmpty())
            // A null colorScheme makes return@buildMap leave early, so the map holds only layout.
            // For example, "regular" with no scheme gives {layout=regular}.
            put("color_scheme", thematic.colorScheme ?: return@buildMap)
        }

    /**
     * Outer-map keys used by buildContextMap. Changing one changes the key under which every
     * consumer receives that section.
     */
    companion object {
        private const val TORDENO_CONTEXT_SCHEMA_VERSION =
            "iglu:ca.brideria/event_tordeno_context/jsonschema/1-5-0"
        private const val TORDENO_NOTIFICATION_SCHEMA_VERSION =
            "iglu:ca.brideria/context_tordeno_notification/jsonschema/1-1-0"
        private const val TORDENO_ARTICLE_SCHEMA_VERSION =
            "iglu:ca.brideria/context_tordeno_article/jsonschema/1-0-0"
        private const val TORDENO_CAROUSEL_SCHEMA_VERSION =
            "iglu:ca.brideria/tordeno_carousel_context/jsonschema/1-0-1"
        private const val TORDENO_FEED_CONTEXT_SCHEMA_VERSION =
            "iglu:ca.brideria/tordeno_feed_context/jsonschema/1-0-0"
        private const val TORDENO_NAVIGATION_CONTEXT_SCHEMA_VERSION =
            "iglu:ca.brideria/tordeno_navigation_context/jsonschema/1-0-0"
        private const val TORDENO_THEMATIC_CONTEXT_SCHEMA_VERSION =
            "iglu:ca.brideria/tordeno_thematic_context/jsonschema/1-0-0"
    }
}
