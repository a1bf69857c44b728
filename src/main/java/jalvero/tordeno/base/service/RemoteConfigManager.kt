/*
 * Fronts Firebase Remote Config. Typed getters read the activated values, two fetch paths pull
 * values from the server, and getAll reports every known key. On success, either path runs
 * refreshConfig, which activates the values, clears the preference service's stale flag and emits
 * a change event on the app event bus.
 */
package jalvero.tordeno.base.service

import android.app.Activity
import timber.log.Timber
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import kotlinx.coroutines.tasks.await
import jalvero.tordeno.base.AppEventBus
import java.util.concurrent.TimeUnit

class RemoteConfigManager(
	private val remoteConfig: FirebaseRemoteConfig,
	private val navigationDirector: AppEventBus,
	private val preferenceService: PreferenceServiceImpl,
) : RemoteConfigSource {
	/**
	 * Turns the fetch status code into a label for logging. The four known codes return their
	 * constant names at once; any other code falls through as its Int, giving for example "UNKNOWN
	 * (5)".
	 */
	private fun describeLastFetchStatus(
		status: FirebaseRemoteConfigInfo
	): String {
		val lastFetchStatusValue: Int = when (status.lastFetchStatus) {
			FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS -> return "LAST_FETCH_STATUS_SUCCESS"
			FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET -> return "LAST_FETCH_STATUS_NO_FETCH_YET"
			FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE -> return "LAST_FETCH_STATUS_FAILURE"
			FirebaseRemoteConfig.LAST_FETCH_STATUS_THROTTLED -> return "LAST_FETCH_STATUS_THROTTLED"
			else -> status.lastFetchStatus
		}

		return "UNKNOWN ($lastFetchStatusValue)"
	}

	/**
	 * In the 12-hour fetch branch, nothing applies the new values until this activate call; after
	 * fetchAndActivate it is a second activation. Clearing the stale flag sends later
	 * fetchAndActivate calls back to the 12-hour fetch unless a refresh is forced.
	 */
	private fun refreshConfig() {
		remoteConfig.activate()
		preferenceService.isRemoteConfigStale = false
		navigationDirector.emitRemoteConfigChanged()
		Timber.v("lastFetchStatus:${describeLastFetchStatus(remoteConfig.info)}")
	}

	/**
	 * Returns the activated value; a key with no activated or default value gives Firebase's
	 * static default (false, 0 or an empty string for these getters).
	 */
	override fun getBoolean(key: String) = remoteConfig.getBoolean(key)

	override fun getLong(key: String) = remoteConfig.getLong(key)

	override fun getString(key: String) = remoteConfig.getString(key)

	/**
	 * When neither flag is set, fetch uses a minimum interval of 12 hours (43200 seconds), so a
	 * call inside that window is answered from the cache. The listener is scoped to the activity,
	 * so it is dropped if the activity stops first, and only a successful task runs refreshConfig.
	 */
	override fun fetchAndActivate(activity: Activity) {
		(
			/* skip delay if forced refresh or stale configuration */
			when {
				preferenceService.isFirebaseRemoteConfigRefreshForced ||
				preferenceService.isRemoteConfigStale -> remoteConfig.fetchAndActivate()
				else -> remoteConfig.fetch(TimeUnit.HOURS.toSeconds(12))
			}
		).addOnCompleteListener(activity) { task ->
			if (task.isSuccessful) {
				refreshConfig()
			}
		}
	}

	/**
	 * Calls fetchAndActivate even when neither flag is set. On failure it logs, and await then
	 * rethrows the task's exception to the caller; on success it returns the task's Boolean.
	 */
	override suspend fun fetchAndActivateAsync(activity: Activity) =
		remoteConfig.fetchAndActivate()
			.addOnSuccessListener {
				Timber.v("Remote config updated with remote values")
				refreshConfig()
			}
			.addOnFailureListener {
				Timber.w(it, "Remote config fetch failed - using cached values")
			}
			.await()

	override fun getDouble(key: String) = remoteConfig.getDouble(key)

	/**
	 * Builds an entry, in enum order, for every RemoteConfigKey; a key with no value maps to an
	 * empty string, and config keys missing from the enum are left out.
	 */
	override fun getAll(): Map<String, String> {
		val allKeys = remoteConfig.all
		return RemoteConfigKey.entries.associate { configKey ->
			configKey.key to (allKeys[configKey.key]?.asString() ?: "")
		}
	}

	/**
	 * Lookups use key, not the constant name, since several differ: PROMOTE_SHOWCASE_FEED maps to
	 * "promote_feed_showcase".
	 */
	enum class RemoteConfigKey(val key: String) {
		APPSTORE_REVIEW_DAYS_DELAY("appstore_review_days_delay"),
		APPSTORE_REVIEW_ENDPOINT("appstore_review_endpoint"),
		PUBLICATION_EXPIRATION_HOURS("publication_expiration_hours"),
		ITEM_EXPIRATION_MINUTES("item_expiration_minutes"),
		PREVIEW_EVENT_VISIBILITY_THRESHOLD("preview_event_visibility_threshold"),
		PREVIEW_EVENT_MINIMUM_TIME("preview_event_minimum_time"),
		APPLICATION_CONTEXT_EXPIRATION_HOURS("application_context_expiration_hours"),
		RATING_ENABLED("rating_enabled"),
		AVAILABLE_CONTENT_CHECK_INTERVAL("available_content_check_interval"),
		REMOTE_SWITCH_CONFIG("remote_switch_config"),
		SNS_CONFIG("sns_config"),
		SETTINGS_ABOUT_URL("settings_about_url"),
		PREBID_ENABLED("prebid_enabled"),
		FULLSCREEN_AD_CONFIGURATION("fullscreen_ad_configuration"),
		ENABLED_FEATURE_CONFIGURATION("enabled_feature_configuration"),
		PROMOTE_SHOWCASE_FEED("promote_feed_showcase"),
		AVAILABLE_CONTENT_INCLUDE_DYNAMIC_CAROUSEL_HOURS("available_content_include_dynamic_carousel_hours"),
		SHOWCASE_ANIMATION_LOOP_COUNTER("showcase_animation_loop_counter"),
		ENABLE_PROMOTE_POSTS("enable_promote_post"),
		GAME_CONFIGURATION("game_configuration"),
		ENABLE_BE_NOTIFICATION_SERVICE("enable_BE_notification_service"),
		ENABLE_NOTIFICATION_CENTER_V2("enable_notification_center_v2"),
		ENABLE_SECTION_DONATION("enable_sections_donation"),
		SECTION_DONATION_URL("sections_donations_url"),
		SECTION_DONATION_TITLE("sections_donations_title"),
		FEED_CONTENT_LAZY_CHECK_TIME_CONFIGURATION("feed_content_lazy_check_time_configuration"),
		ENABLE_THEMATIC_LIST_POST("enable_thematic_list_post"),
		ENABLE_CAROUSEL_V2_POST("enable_carousel_v2_post"),
		AD_RENDERING_CONFIGURATION("custom_ad_rendering_configuration"),
		ENABLE_VERTICAL_VIDEO("enable_vertical_video"),
		VERTICAL_VIDEO_INFORMATION_SCREEN_CONFIGURATION("vertical_video_information_screen_configuration"),
		ENABLE_VERTICAL_VIDEO_SHARING("enable_vertical_video_sharing"),
		SETTINGS_DONATIONS_URL("settings_donations_url"),
		SETTINGS_PRIVACY_POLICY_URL("settings_privacy_policy_url"),
		SETTINGS_CONDITIONS_URL("settings_conditions_url"),
		BRAZE_SETTINGS("braze_settings"),
		NEWSLETTER_HOSTS("newsletter_hosts"),
		AD_SCROLLING_SENSIBILITY_FIX_ENABLED("ad_scrolling_sensibility_fix_enabled"),
		BRAZE_ANALYTICS_SETTINGS("braze_analytics_settings"),
		URL_CONFIGURATION("url_configurations"),
		URL_HANDLING_CONFIGURATIONS("url_handling_configurations"),
		BRIDGE_PUBLIC_KEY("bridge_public_key"),
		ENABLE_CONSENT_LAW_25("enable_consent_law_25"),
		ZENDESK_TICKET_CONFIGURATION("zendesk_ticket_configuration"),
		MEDIA_3_MIGRATION("media_3_migration"),
		AD_CONTENT_URL("ad_content_url"),
		AD_PREROLL_MAX_BPS("ad_preroll_max_bps"),
		MAXIMUM_ADVERTISING_VIDEO_LOAD_TIME_ALLOWED("maximum_advertising_video_load_time_allowed"),
		PRELOAD_DISTANCE("preload_distance"),
		UNLOAD_DISTANCE("unload_distance")
	}
}
