package app.backgroundfetch

import app.feed.filtered.FilteredFeedDao
import app.feed.filtered.FilteredFeedEntity
import com.google.gson.Gson
import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.FeedType
import kotlinx.coroutines.runBlocking
import logging.Logger

/**
 * One background fetch: loads the main feed (no section filter) from the API the app is pointed
 * at and stores it in the feed cache under its section list, so the next start can show it
 * offline. True when a feed with blocks came back.
 */
class BackgroundFetchJob(
    private val apiProvider: CardUrlProvider,
    private val filteredFeedDao: FilteredFeedDao,
    private val jsonConverter: Gson,
    private val timeService: DayWindowChecker,
) {

    fun run(): Boolean = try {
        val sections = emptyList<String>()
        val api = apiProvider.resourceProvider.blockingFirst().createProfileApi()
        val feed = runBlocking { api.getMainFeed(sections, apiProvider.getSubtitle(FeedType.NEWS), emptyMap()) }
        val hasBlocks = feed.data?.blocks?.isNotEmpty() == true
        if (hasBlocks) {
            filteredFeedDao.insert(FilteredFeedEntity(sections.toString(), jsonConverter.toJson(feed), timeService.today()))
        }
        hasBlocks
    } catch (e: Exception) {
        Logger.error(e, "Background fetch failed")
        false
    }
}
