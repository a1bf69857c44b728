/*
 * Decides when a showcase animation is visible and when a dynamic feed is due for refetching,
 * using TimeService's current time and values in PreferenceService. Each RensaRixIsVisible
 * navigation event at or after 11:00 marks the animation as shown and recomputes visibility into a
 * StateFlow. Every event, at any hour, stores today's date. shouldFetchDynamically and currentKey
 * both parse the stored last-fetch value with ZonedDateTime.parse, so that preference must hold
 * parseable text, as storeLastFetchDate writes, before either is called.
 */
package showcase

import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.RensaRixIsVisible
import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.service.PreferenceService
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.base.service.TimeService
import org.threeten.bp.temporal.ChronoUnit
import rx.bridge.SubscribeBridge
import org.threeten.bp.ZonedDateTime

class RensaRixViewModel(
    private val disposer: SubscribeBridge,
    private val preferenceService: PreferenceService,
    navigationDirector: NavigationDirector,
    private val timeService: TimeService,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper,
    private val developerPropertiesService: AppConfiguration
) : SubscribeBridge by disposer, ShowcaseDynamicFeedDataSource {

    private val visibilityFlow = MutableStateFlow(false)
    private val visibilityState = visibilityFlow.asStateFlow()

    init {
        navigationDirector.feedEvents()
            .filter { it is RensaRixIsVisible }
            .map { it as RensaRixIsVisible }
            .subscribeObservable {
                // Before 11:00 the flag is left unchanged, but the date is still stored below.
                if (!isApiLevelBelow11()) {
                    // Setting the flag true makes computeVisibility return false, so after such an
                    // event the flow ends up false.
                    updateVisibility(true)
                }
                storeCurrentDate()
            }
    }

    private fun hasShownShowcase(): Boolean {
        return preferenceService.hasShowcaseBeenAnimated()
    }

    private fun isApiLevelAtLeast11(): Boolean {
        // Compares the hour of today() with 11. For example, 10:59 gives false and 11:00 gives
        // true.
        return timeService.today().hour >= 11
    }

    private fun isApiLevelBelow11(): Boolean {
        return timeService.today().hour < 11
    }

    private fun currentDateKey(): String {
        return timeService.today().toLocalDate().toString()
    }

    private fun updateVisibility(shown: Boolean) {
        preferenceService.setHasShowcaseBeenAnimated(shown)
        refreshVisibility()
    }

    override fun refreshVisibility() {
        visibilityFlow.value = computeVisibility()
    }

    fun computeVisibility(): Boolean {
        // The result is true only from 11:00 on and only while the animation flag is unset. A true
        // result also records today's date, so computing visibility writes a preference.
        val shouldShow = !isApiLevelBelow11() && !hasShownShowcase()
        if (shouldShow) {
            preferenceService.setLastUserVisitForShowcaseAnimation(currentDateKey())
        }
        return shouldShow
    }

    private fun isDateStored(): Boolean {
        // Compares against the same ISO yyyy-MM-dd text that storeCurrentDate writes.
        return preferenceService.getLastUserVisitOfRensaRix() == timeService.today().toLocalDate().toString()
    }

    private fun storeCurrentDate() {
        preferenceService.setLastUserVisitOfRensaRix(currentDateKey())
    }

    override fun shouldFetchDynamically(): Boolean {
        // Midnight of the current day in today()'s zone; every window is laid out from it.
        val currentDay = timeService.today().truncatedTo(ChronoUnit.DAYS)
        val lastFetchDay = ZonedDateTime.parse(preferenceService.getLastFetchOfShowcaseDynamicFeed())
        val timeConfigurations = remoteConfigurationValuesHelper.timeConfigurations
        val key = currentKey()
        // Each configured window starts at a random offset seeded by the last fetch
        val firstDue = timeConfigurations.map { config ->
            val intervalMinutes = config.durationMinutes
            // The offset is in seconds in [0, minutes*60): 30 minutes draws from 0 to 1799.
            // durationMinutes must be positive, because nextLong needs until greater than from.
            // The same seed gives the same offsets, in config order.
            val randomOffset = key.nextLong(0L, intervalMinutes.toDuration(DurationUnit.MINUTES).inWholeSeconds)
            val scheduledDay = currentDay.plusHours(config.startHour).plusSeconds(randomOffset)
            // A window is due when the last fetch predates its start and now is past start plus
            // duration. Example: startHour 8, 30 minutes and a 600 s offset give a start of 08:10,
            // so now must be after 08:40.
            lastFetchDay.isBefore(scheduledDay) && timeService.today().isAfter(scheduledDay.plusMinutes(intervalMinutes))
        }.firstOrNull { it } ?: false
        Logger.log("shouldFetchDynamically: $firstDue")
        return firstDue
    }

    override fun storeLastFetchDate() {
        preferenceService.setLastFetchOfShowcaseDynamicFeed(timeService.today().toString())
    }

    override fun shouldMelroTecFeed(): Boolean {
        // && binds tighter than ||, so debug mode returns true regardless of the other three
        // conditions.
        return remoteConfigurationValuesHelper.isMelroTecFeedEnabled
                && isApiLevelAtLeast11() && !isDateStored()
                || developerPropertiesService.isDebug
    }

    override fun currentKey(): Random {
        val instant = ZonedDateTime.parse(preferenceService.getLastFetchOfShowcaseDynamicFeed())
        // The same stored timestamp gives the same hashCode seed, and hence the same random
        // sequence.
        return Random(instant.hashCode())
    }
}
