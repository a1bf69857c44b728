/*
 * Decides whether a kill switch read from remote config should fire, combining the fetched config
 * with state kept in preferences. fetchSwitchInfo turns the raw JSON string into a SwitchInfoModel
 * via Gson and SwitchInfoMapper, or returns null when the string is blank or malformed.
 * isSwitchTriggered then sends a BLOCKING switch to the saved-version check and any other type to
 * the repeat-schedule check.
 */
package jalvero.tordeno.app.switchinfo

import app.killswitch.SwitchFrequency
import app.killswitch.SwitchInfoMapper
import app.killswitch.SwitchInfoModel
import app.killswitch.SwitchType
import logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigSource

/**
 * Provides logic for fetching and validating switch config.
 */
class SwitchInfoUseCase(
    private val gson: Gson,
    private val timeService: DayWindowChecker,
    private val remoteConfig: RemoteConfigSource,
    private val preferenceService: PreferenceServiceImpl
) {
    private fun isVersionBlocked(): Boolean {
        val savedVersion = preferenceService.getSwitchLastBlockingVersion()
        // True when no version was saved or the saved one equals the literal 7.24.0, so a blank
        // preference also counts as blocked.
        return savedVersion.isNullOrBlank() || savedVersion == "7.24.0"
    }

    private fun isDueNow(switchInfo: SwitchInfoModel): Boolean {
        val lastKillSwitchUrl = preferenceService.getLastKillSwitchUrlShown()
        // A different or never-shown URL is always due; only a repeat of the last shown URL
        // consults the frequency, so ONCE with the same URL returns false.
        return if (!lastKillSwitchUrl.isNullOrBlank() && switchInfo.url == lastKillSwitchUrl) {
            isFrequencyElapsed(switchInfo)
        } else {
            true
        }
    }

    private fun isFrequencyElapsed(switchInfo: SwitchInfoModel): Boolean {
        val lastSwitchTimestamp = preferenceService.getLastSwitchTimestamp()
        return when (switchInfo.frequency) {
            SwitchFrequency.ONCE -> false
            SwitchFrequency.DAILY -> timeService.isAfterYesterday(lastSwitchTimestamp)
            SwitchFrequency.WEEKLY -> timeService.isBeforeTomorrow(lastSwitchTimestamp)
        }
    }

    fun fetchSwitchInfo(): SwitchInfoModel? = try {
        // A blank value yields null without reaching Gson or the mapper.
        remoteConfig.getString("remote_switch_config").takeIf { it.isNotBlank() }?.let {
            Logger.debug("rawValueFromRemoteConfig: ${remoteConfig.getString("remote_switch_config")}")
            SwitchInfoMapper().toModel(gson.fromJson(it, SwitchInfoDO::class.java))
        }
    } catch (e: FetchRemoteConfigException) {
        // This failure resets the stored timestamp and the last shown URL, so a later valid switch
        // counts as never shown.
        preferenceService.setLastSwitchTimestamp(null)
        preferenceService.setLastKillSwitchUrlShown("")
        Logger.error(e, "Invalid switchInfo ${e.localizedMessage}")
        null
    } catch (e: JsonSyntaxException) {
        Logger.error(e, "Invalid switchInfo ${e.localizedMessage}")
        null
    }

    fun isSwitchActive(): Boolean = fetchSwitchInfo()?.let { isSwitchTriggered(it) } ?: false

    fun isSwitchTriggered(switchInfo: SwitchInfoModel): Boolean =
        if (switchInfo.type == SwitchType.BLOCKING) isVersionBlocked() else isDueNow(switchInfo)

    class FetchRemoteConfigException : Exception()
}
