/*
 * Exposes typed remote configuration values by reading raw strings, booleans, longs and doubles
 * from the delegated RemoteConfigSource and converting them. Every property is a computed getter
 * with no backing field, so each access reads the source again and re-parses any JSON. JSON values
 * follow two patterns: some wrap Gson in runCatching, log the failure and return null, while
 * others call Gson directly and let parse exceptions reach the caller. A few values are derived
 * from others: the game flags from gameConfiguration, the Braze workaround flag from
 * brazeSettings, and the publication expiration from a developer property with a remote fallback.
 */
package jalvero.tordeno.base.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.Logger
import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.service.RemoteConfigManager.RemoteConfigKey
import jalvero.starship.core.login.network.ZendeskTicketConfigurationDO
import org.json.JSONArray
import java.util.concurrent.TimeUnit

/**
 * Delegates all of RemoteConfigSource to remoteConfigurationService, so the unqualified getString,
 * getBoolean, getLong and getDouble calls below read from it; developerPropertiesService is used
 * only for the publication expiration.
 */
class RemoteConfigurationValuesHelper(
    private val remoteConfigurationService: RemoteConfigSource,
    private val developerPropertiesService: AppConfiguration,
    private val jsonConverter: Gson
) : RemoteConfigSource by remoteConfigurationService {

    /**
     * Parsed again on every access, so each caller gets a new set built from the current remote
     * value.
     */
    val newsletterHosts: Collection<String>
        get() = parseStringSet(RemoteConfigKey.NEWSLETTER_HOSTS.key)

    // Reads a JSON array of strings; non-string entries are skipped and malformed JSON yields an empty set.
    private fun parseStringSet(key: String): Set<String> {
        val value = getString(key)
        return runCatching {
            JSONArray(value)
        }.map { jsonArray ->
            buildSet<String> {
                for (index in 0 until jsonArray.length()) {
                    (jsonArray.get(index) as? String)?.let(::add)
                }
            }
        }.onFailure { e -> Logger.e(e, "Remote config $key is not properly formatted") }
            .getOrElse { emptySet() }
    }

    val previewEventMinimumTime: Double
        get() = getDouble(RemoteConfigKey.PREVIEW_EVENT_MINIMUM_TIME.key)

    val previewEventVisibilityThreshold: Double
        get() = getDouble(RemoteConfigKey.PREVIEW_EVENT_VISIBILITY_THRESHOLD.key)

    /**
     * Any Gson failure is logged and turned into null, so callers must handle a missing screen
     * configuration.
     */
    val verticalVideoInformationScreen: VerticalVideoInformationScreenDO?
        get() = runCatching {
            jsonConverter.fromJson(
                getString(RemoteConfigKey.VERTICAL_VIDEO_INFORMATION_SCREEN_CONFIGURATION.key),
                VerticalVideoInformationScreenDO::class.java
            )
        }.onFailure { Logger.e(it, "Remote config is not properly formatted") }
            .getOrNull()

    val adRenderingConfiguration: AdRenderingConfigurationDO?
        get() = runCatching {
            jsonConverter.fromJson(
                getString(RemoteConfigKey.AD_RENDERING_CONFIGURATION.key),
                AdRenderingConfigurationDO::class.java
            )
        }.onFailure { Logger.e(it, "Remote config is not properly formatted") }
            .getOrNull()

    /**
     * There is no runCatching here, unlike the nullable JSON properties, so a malformed value
     * throws out of the getter to the caller; the other non-null JSON properties below behave the
     * same way.
     */
    val enabledFeatureConfiguration: EnabledConfigurationDO
        get() = jsonConverter.fromJson(
            getString(RemoteConfigKey.ENABLED_FEATURE_CONFIGURATION.key),
            EnabledConfigurationDO::class.java
        )

    val isVerticalVideoEnabled: Boolean
        get() = getBoolean(RemoteConfigKey.ENABLE_VERTICAL_VIDEO.key)

    val isVerticalVideoSharingEnabled: Boolean
        get() = getBoolean(RemoteConfigKey.ENABLE_VERTICAL_VIDEO_SHARING.key)

    val isSectionDonationEnabled: Boolean
        get() = getBoolean(RemoteConfigKey.ENABLE_SECTION_DONATION.key)

    val sectionDonationTitle: String
        get() = getString(RemoteConfigKey.SECTION_DONATION_TITLE.key)

    val sectionDonationUrl: String
        get() = getString(RemoteConfigKey.SECTION_DONATION_URL.key)

    val isThematicListPostEnabled: Boolean
        get() = getBoolean(RemoteConfigKey.ENABLE_THEMATIC_LIST_POST.key)

    val isBeNotificationServiceEnabled: Boolean
        get() = getBoolean(RemoteConfigKey.ENABLE_BE_NOTIFICATION_SERVICE.key)

    /**
     * Parses the whole Braze settings JSON on each read, so a malformed value throws here as well.
     */
    val isBrazeInAppWorkaroundEnabled: Boolean
        get() = brazeSettings.brazeInAppWorkaround

    val brazeAnalyticsSettings: Map<String, BrazeAnalyticsSettingData>
        get() {
            val value =
                getString(RemoteConfigKey.BRAZE_ANALYTICS_SETTINGS.key)
            // An anonymous TypeToken subclass keeps the Map's generic arguments at runtime, which
            // a plain Class object cannot carry after type erasure.
            val type = object : TypeToken<Map<String, BrazeAnalyticsSettingData>>() {}.type
            return jsonConverter.fromJson(value, type)
        }

    val brazeSettings: BrazeSettingsDO
        get() = jsonConverter.fromJson(
            getString(RemoteConfigKey.BRAZE_SETTINGS.key),
            BrazeSettingsDO::class.java
        )

    val bridgePublicKey: String
        get() = getString(RemoteConfigKey.BRIDGE_PUBLIC_KEY.key)

    val timeConfigurations: List<TimeConfigurationDO>
        get() {
            val value =
                getString(RemoteConfigKey.FEED_CONTENT_LAZY_CHECK_TIME_CONFIGURATION.key)
            // Uses the same TypeToken technique as brazeAnalyticsSettings, here for a list of
            // TimeConfigurationDO.
            return jsonConverter.fromJson(value, object : TypeToken<List<TimeConfigurationDO>>() {}.type)
        }

    val isConsentLaw25Enabled: Boolean
        get() = getBoolean(RemoteConfigKey.ENABLE_CONSENT_LAW_25.key)

    val isNotificationCenterV2Enabled: Boolean
        get() = getBoolean(RemoteConfigKey.ENABLE_NOTIFICATION_CENTER_V2.key)

    val isRatingEnabled: Boolean
        get() = getBoolean(RemoteConfigKey.RATING_ENABLED.key)

    /**
     * Long.toInt keeps only the low 32 bits, so the remote value must fit in Int range to keep its
     * meaning.
     */
    val appStoreReviewDaysDelay: Int
        get() = getLong(RemoteConfigKey.APPSTORE_REVIEW_DAYS_DELAY.key).toInt()

    val urlConfiguration: UrlConfigurationsDO
        get() = jsonConverter.fromJson(
            getString(RemoteConfigKey.URL_CONFIGURATION.key),
            UrlConfigurationsDO::class.java
        )

    val settingsConditionsUrl: String
        get() = getString(RemoteConfigKey.SETTINGS_CONDITIONS_URL.key)

    val settingsPrivacyPolicyUrl: String
        get() = getString(RemoteConfigKey.SETTINGS_PRIVACY_POLICY_URL.key)

    val settingsDonationsUrl: String
        get() = getString(RemoteConfigKey.SETTINGS_DONATIONS_URL.key)

    val zendeskTicketConfiguration: ZendeskTicketConfigurationDO
        get() = jsonConverter.fromJson(
            getString(RemoteConfigKey.ZENDESK_TICKET_CONFIGURATION.key),
            ZendeskTicketConfigurationDO::class.java
        )

    /**
     * An array class keeps its component type at runtime, so Gson needs no TypeToken here.
     */
    val urlHandlingConfigurations: Array<UrlHandlingDO>
        get() = jsonConverter.fromJson(
            getString(RemoteConfigKey.URL_HANDLING_CONFIGURATIONS.key),
            Array<UrlHandlingDO>::class.java
        )

    /**
     * Follows the same null-on-failure pattern as verticalVideoInformationScreen; the three game
     * flags below depend on it.
     */
    val gameConfiguration: GameConfigurationDO?
        get() = runCatching {
            jsonConverter.fromJson(
                getString(RemoteConfigKey.GAME_CONFIGURATION.key),
                GameConfigurationDO::class.java
            )
        }.onFailure { Logger.e(it, "Remote config is not properly formatted") }.getOrNull()

    val isMelroTecFeedEnabled: Boolean
        get() = getBoolean(RemoteConfigKey.PROMOTE_SHOWCASE_FEED.key)

    /**
     * A null configuration from a parse failure turns the flag off, and each of the three game
     * flags parses the JSON again.
     */
    val isFeedGameEnabled: Boolean
        get() = gameConfiguration?.enableFeedGame ?: false

    val isArchiveGameEnabled: Boolean
        get() = gameConfiguration?.enableArchiveGame ?: false

    val isShowcaseGameEnabled: Boolean
        get() = gameConfiguration?.enableShowcaseGame ?: false

    val isPromotePostsEnabled: Boolean
        get() = getBoolean(RemoteConfigKey.ENABLE_PROMOTE_POSTS.key)

    /**
     * Narrowed with toInt like appStoreReviewDaysDelay, so the same Int range rule applies here
     * and to unloadDistance.
     */
    val preloadDistance: Int
        get() = getLong(RemoteConfigKey.PRELOAD_DISTANCE.key).toInt()

    val unloadDistance: Int
        get() = getLong(RemoteConfigKey.UNLOAD_DISTANCE.key).toInt()

    // A positive developer property overrides the remote value.
    val publicationExpirationHours: Long
        get() = developerPropertiesService.timeoutSeconds.takeIf { it > 0 }
            ?.let { TimeUnit.SECONDS.toHours(it.toLong()) }
            ?: getLong(RemoteConfigKey.PUBLICATION_EXPIRATION_HOURS.key)
}
