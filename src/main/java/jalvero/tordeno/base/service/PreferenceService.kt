package jalvero.tordeno.base.service

import androidx.annotation.StringRes
import ca.brideria.android.lapressemobile.R
import kotlinx.coroutines.flow.Flow

/**
 * Read side of the app settings kept in SharedPreferences, as seen by the features that only need
 * part of them. [PreferenceServiceImpl] is the one implementation.
 */
interface PreferenceService : PreferenceStore {

    /**
     * App theme chosen in the settings; [value] is what the preferences store.
     */
    enum class ThemeMode(val value: String, @StringRes val label: Int) {
        AUTO("auto", R.string.settings_theme_auto),
        LIGHT("light", R.string.settings_theme_light),
        DARK("dark", R.string.settings_theme_dark);

        companion object {
            /**
             * An unknown or missing value follows the system (AUTO).
             */
            fun fromValue(value: String?): ThemeMode = entries.firstOrNull { it.value == value } ?: AUTO
        }
    }

    interface Keys {
        /**
         * Feeds whose content can be read from a local JSON file instead of the server.
         */
        enum class FeedKey(val value: String) {
            SEARCH("useLocalJsonSearch")
        }
    }

    /**
     * Stored theme value, re-emitted on every change.
     */
    override fun getEventFlow(): Flow<String>

    val deviceInstanceId: String

    val isContentCardDebugEnabled: Boolean

    val isForcingOnboardingDisplay: Boolean

    // Feature switches from the admin screen; each holds a ConfigState value.
    val isBeNotificationEnabled: Boolean
    val consentLaw25Enabled: String
    val gameArchivesEnabled: String
    val gameCenterEnabled: String
    val gameFeatureEnabled: String
    val gameShowcaseEnabled: String
    val gameSudokuEnabled: String
    val notificationCenterV2Enabled: String
    val podcastEnabled: String
    val promotePostsEnabled: String
    val sectionDonationEnabled: String
    val stickyPlayerEnabled: String
    val thematicListPost: String
    val verticalVideoEnabled: String
    val verticalVideoSharing: String

    /**
     * Base URL of the games server.
     */
    fun getBaseUrl(): String

    fun getString(key: Keys.FeedKey): String

    fun getStartupAdForceAdUnit(): String

    fun hasOnboardingBeenDisplayed(): Boolean

    /**
     * Version code (0 when none was stored) and name saved by [setLastVersionUpdate].
     */
    fun getLastVersionInfo(): Pair<Long, String?>

    fun setLastVersionUpdate(lastUpdateTime: Long, versionName: String)

    fun hasShowcaseBeenAnimated(): Boolean

    fun setHasShowcaseBeenAnimated(shown: Boolean)

    fun setLastUserVisitForShowcaseAnimation(date: String)

    fun getLastUserVisitOfRensaRix(): String

    fun setLastUserVisitOfRensaRix(date: String)

    /**
     * An ISO date-time; the epoch when the showcase was never fetched.
     */
    fun getLastFetchOfShowcaseDynamicFeed(): String

    fun setLastFetchOfShowcaseDynamicFeed(date: String)
}
