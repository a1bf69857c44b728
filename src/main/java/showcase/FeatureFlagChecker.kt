/*
 * Decides which features are on by pairing a locally stored preference state string with a remote
 * configuration boolean for each feature. Most checks pass their pair to resolveFlag. There, a
 * DEFAULT preference defers to the remote value, while ENABLED or DISABLED force the result. The
 * sticky player check also requires the balado check. isForcedOn skips resolveFlag and ORs two
 * booleans directly.
 */
package showcase

import jalvero.tordeno.base.service.PreferenceService
import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.ConfigState
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper

class FeatureFlagChecker(
    private val preferenceService: PreferenceService,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper
) {
    fun isForcedOn(): Boolean {
        // There is no override state here. The result is true if either the remote switch or the
        // local preference is true.
        return remoteConfigurationValuesHelper.isBeNotificationServiceEnabled || preferenceService.isBeNotificationEnabled
    }

    fun isNewsEnabled(): Boolean {
        return resolveFlag(preferenceService.consentLaw25Enabled, remoteConfigurationValuesHelper.isConsentLaw25Enabled)
    }

    fun isPodcastEnabled(): Boolean {
        return resolveFlag(preferenceService.gameArchivesEnabled, remoteConfigurationValuesHelper.isArchiveGameEnabled)
    }

    fun isGameCenterEnabled(): Boolean {
        // Some remote values are fields of enabledFeatureConfiguration rather than dedicated
        // flags. Each method still reads exactly one preference and one remote value.
        return resolveFlag(preferenceService.gameCenterEnabled, remoteConfigurationValuesHelper.enabledFeatureConfiguration.gameCenter)
    }

    fun isLiveEnabled(): Boolean {
        return resolveFlag(preferenceService.gameFeatureEnabled, remoteConfigurationValuesHelper.isFeedGameEnabled)
    }

    fun isSearchEnabled(): Boolean {
        return resolveFlag(preferenceService.gameShowcaseEnabled, remoteConfigurationValuesHelper.isShowcaseGameEnabled)
    }

    fun isSudokuEnabled(): Boolean {
        return resolveFlag(preferenceService.gameSudokuEnabled, remoteConfigurationValuesHelper.enabledFeatureConfiguration.sudoku)
    }

    fun isChatEnabled(): Boolean {
        return resolveFlag(preferenceService.notificationCenterV2Enabled, remoteConfigurationValuesHelper.isNotificationCenterV2Enabled)
    }

    fun isBaladoEnabled(): Boolean {
        return resolveFlag(preferenceService.podcastEnabled, remoteConfigurationValuesHelper.enabledFeatureConfiguration.balado)
    }

    fun isNotificationsEnabled(): Boolean {
        return resolveFlag(preferenceService.promotePostsEnabled, remoteConfigurationValuesHelper.isPromotePostsEnabled)
    }

    fun isPollsEnabled(): Boolean {
        return resolveFlag(preferenceService.sectionDonationEnabled, remoteConfigurationValuesHelper.isSectionDonationEnabled)
    }

    fun isPlayerStickyBaladoEnabled(): Boolean {
        // Both checks must pass, so a DISABLED balado preference turns the sticky player off even
        // when its own preference is ENABLED. && skips the second lookup when the first check is
        // false.
        return isBaladoEnabled() && resolveFlag(preferenceService.stickyPlayerEnabled, remoteConfigurationValuesHelper.enabledFeatureConfiguration.playerStickyBalado)
    }

    fun isFeedEnabled(): Boolean {
        return resolveFlag(preferenceService.thematicListPost, remoteConfigurationValuesHelper.isThematicListPostEnabled)
    }

    fun isTopicsEnabled(): Boolean {
        return resolveFlag(preferenceService.verticalVideoEnabled, remoteConfigurationValuesHelper.isVerticalVideoEnabled)
    }

    fun isWidgetsEnabled(): Boolean {
        return resolveFlag(preferenceService.verticalVideoSharing, remoteConfigurationValuesHelper.isVerticalVideoSharingEnabled)
    }

    // A local preference overrides the remote value unless it is left at its default
    private fun resolveFlag(preferenceState: String, remoteConfigValue: Boolean): Boolean {
        // The when below has no else branch, so it covers DEFAULT, ENABLED and DISABLED
        // exhaustively. Adding a state requires adding a branch.
        val state = ConfigState.fromString(preferenceState)
        return when(state) {
            // For example, DEFAULT with remote true gives true, while DISABLED with remote true
            // gives false.
            ConfigState.DEFAULT -> remoteConfigValue
            ConfigState.ENABLED -> true
            ConfigState.DISABLED -> false
        }
    }

}
