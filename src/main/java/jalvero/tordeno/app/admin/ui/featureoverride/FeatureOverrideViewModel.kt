/*
 * Builds the list of feature switches that an admin screen can override locally, and pairs each
 * one with its remotely configured value. Each Config holds a string resource for the label and a
 * bound reference to a String property on the preference service, through which the override is
 * read or written. It also holds the remote Boolean, which is read once at construction. The init
 * block publishes this list through the read-only state flow for the UI to collect.
 */
package jalvero.tordeno.app.admin.ui.featureoverride

import androidx.lifecycle.ViewModel

import ca.brideria.android.lapressemobile.R

import kotlin.reflect.KMutableProperty0

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper

/**
 * remoteConfiguration is a plain constructor parameter, not a property, so it is only available
 * while init runs; preferenceService is kept because Config entries reference its properties.
 */
class FeatureOverrideViewModel(
    private val preferenceService: PreferenceServiceImpl,
    remoteConfiguration: RemoteConfigurationValuesHelper
) : ViewModel() {

    /**
     * Defaults are empty, but init replaces featureList before the constructor returns, so
     * collectors never see the empty list once the view model exists.
     */
    data class UiState(
        val featureSwitchMap: Map<KMutableProperty0<String>, Boolean> = emptyMap(),
        val featureList: List<Config> = emptyList()
    )

    /**
     * title is a string resource ID, featureSwitch is a property reference bound to the
     * preferenceService instance, and remoteValue is a snapshot taken at construction.
     */
    data class Config(
        val title: Int,
        val featureSwitch: KMutableProperty0<String>,
        val remoteValue: Boolean
    )

    private val uiStateFlow = MutableStateFlow(UiState())
    /**
     * Exposes the private mutable flow as read-only so only this class can change the state.
     */
    val state: StateFlow<UiState> = uiStateFlow.asStateFlow()

    init {
        /**
         * The remote values are evaluated once here as plain Booleans, so later remote
         * configuration changes are not reflected until a new view model is created. The podcast
         * and sticky player entries both take the same balado value.
         */
        val featureList: List<Config> = listOf(
                Config(
                    R.string.admin_feature_override_section_showcase,
                    preferenceService::isShowcaseAdminConfigEnabled,
                    remoteConfiguration.enabledFeatureConfiguration.rensaRix
                ),
                Config(
                    R.string.admin_feature_override_section_game_center,
                    preferenceService::gameCenterEnabled,
                    remoteConfiguration.enabledFeatureConfiguration.gameCenter
                ),
                Config(
                    R.string.admin_feature_override_section_feature_games,
                    preferenceService::gameFeatureEnabled,
                    remoteConfiguration.isFeedGameEnabled
                ),
                Config(
                    R.string.admin_feature_override_section_feature_games_in_showcase,
                    preferenceService::gameShowcaseEnabled,
                    remoteConfiguration.isShowcaseGameEnabled
                ),
                Config(
                    R.string.admin_feature_override_section_feature_podcast,
                    preferenceService::podcastEnabled,
                    remoteConfiguration.enabledFeatureConfiguration.balado
                ),
                Config(
                    R.string.admin_feature_override_section_feature_podcast_sticky_player,
                    preferenceService::stickyPlayerEnabled,
                    remoteConfiguration.enabledFeatureConfiguration.balado
                ),
                Config(
                    R.string.admin_feature_override_section_feature_notification_center_v2,
                    preferenceService::notificationCenterV2Enabled,
                    remoteConfiguration.isNotificationCenterV2Enabled
                ),
                Config(
                    R.string.admin_feature_override_section_workaround_inappmessage_braze,
                    preferenceService::isBrazeInAppMessageWorkAroundActivated,
                    remoteConfiguration.isBrazeInAppWorkaroundEnabled
                ),
                Config(
                    R.string.admin_feature_override_section_feature_law_25,
                    preferenceService::consentLaw25Enabled,
                    remoteConfiguration.isConsentLaw25Enabled
                ),
                Config(
                    R.string.admin_feature_override_section_feature_promote_post,
                    preferenceService::promotePostsEnabled,
                    remoteConfiguration.isPromotePostsEnabled
                ),
                Config(
                    R.string.admin_feature_override_section_feature_thematic_list_post,
                    preferenceService::thematicListPost,
                    remoteConfiguration.isThematicListPostEnabled,
                ),
            Config(
                R.string.admin_feature_override_enable_vertical_video,
                preferenceService::verticalVideoEnabled,
                remoteConfiguration.isVerticalVideoEnabled,
            ),
            Config(
                R.string.admin_feature_override_enable_vertical_video_sharing,
                preferenceService::verticalVideoSharing,
                remoteConfiguration.isVerticalVideoSharingEnabled,
            )
            )
        /**
         * update with copy keeps every other UiState field, including featureSwitchMap, and
         * replaces only featureList.
         */
        uiStateFlow.update { it.copy(featureList = featureList) }
    }
}
