/*
 * Loads the news feed through a network API, either from one URL or for a list of sections, and
 * hands each result out as a Single of a Retrofit Response. A successful, valid sections response
 * is turned into JSON by Gson and stored through the filtered feed DAO, keyed by the list's
 * toString() and dated with today. Failed responses and errors fall back to that stored entry, and
 * the Single errors when none exists. URL fetches never write this cache. handleEvent must run
 * before any fetch, because it sets the API the fetches use.
 */
package app.feed3

import app.api.MainFeedApi
import app.feed.BaseFeedRepository
import app.feed.filtered.FilteredFeedDao
import app.feed.filtered.FilteredFeedEntity
import auth.headers.FeedDelegate
import com.google.gson.Gson
import logging.Logger
import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.FeedType
import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import jalvero.starship.core.network.dataobject.FeedNextDO
import retrofit2.Response
import starship.json.ApiConfig
import starship.json.asResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable

class FeedRepository(
    apiProvider: CardUrlProvider,
    private val timeService: DayWindowChecker,
    private val filteredFeedDao: FilteredFeedDao,
    private val jsonConverter: Gson,
    private val preferenceService: PreferenceServiceImpl,
    private val gameFeatureConfigurationDelegate: FeedDelegate
) : BaseFeedRepository(apiProvider),
    FeedDelegate by gameFeatureConfigurationDelegate {

    /**
     * Assigned only in handleEvent; a fetch made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedMainApi: MainFeedApi

    override fun handleEvent(apiClient: ApiConfig) {
        feedMainApi = apiClient.createProfileApi()
    }

    override fun getCacheKey(): String = preferenceService.getUseLocalJson(FeedType.NEWS)

    /**
     * Single.create runs nothing until subscription, and each subscriber triggers a new request
     * through the companion helper.
     */
    override fun fetchFeed(url: String): Single<Response<FeedDO>> =
        Single.create { emitFeedFromUrl(url, this, it) }

    override fun fetchFeeds(sections: List<String>): Single<Response<FeedDO>> =
        Single.create { emitFeedForSections(sections, this, it) }

    /**
     * Section and page results pass straight through asResult, with no caching and no cached
     * fallback.
     */
    override fun fetchSection(url: String): Single<Response<FeedNextDO>> = asResult<FeedNextDO> {
        feedMainApi.getFeedNext(
            url,
            getApiConfig().getTitle(FeedType.NEWS),
            apiParameters
        )
    }

    // The second API argument is left at its default value.
    override fun fetchPage(url: String): Single<Response<FeedItemPayloadDO>> = asResult<FeedItemPayloadDO> {
        feedMainApi.getFeedItemPayload(url, queries = apiParameters)
    }

    /**
     * The returned Disposable is attached to the emitter, so disposing the outer Single also
     * disposes this inner subscription.
     */
    private fun SingleEmitter<Response<FeedDO>>.subscribeFeedFromUrl(url: String): Disposable {
        val onFeedFromUrlResponse: (Response<FeedDO>) -> Unit = {
            Logger.debug("fetchNewsDataFromUrl response:$it")
            if (it.isSuccessful) onSuccess(it) else maybeEmitCachedResponse(emptyList())
        }

        // Errors on the URL path are logged and fall back to the same cache entry as a failed
        // response.
        val onFeedFromUrlError: (Throwable) -> Unit = {
            Logger.error("fetchNewsDataFromUrl error:$it")
            maybeEmitCachedResponse(emptyList())
        }

        return asResult<FeedDO> {
            feedMainApi.getFeed(
                url,
                getApiConfig().getSubtitle(FeedType.NEWS),
                apiParameters
            )
        }.subscribe(onFeedFromUrlResponse, onFeedFromUrlError)
    }

    private fun SingleEmitter<Response<FeedDO>>.subscribeFeedForSections(sections: List<String>): Disposable {
        val onFeedsResponse: (Response<FeedDO>) -> Unit = {
            Logger.debug("fetchNewsDataForSections response:$it")
            if (it.isValidResponse()) {
                // The body is cached before onSuccess, and isValidResponse is checked first so
                // that the !! runs only on a response that passed that check.
                cacheFeed(it.body()!!, sections)
                onSuccess(it)
            } else {
                maybeEmitCachedResponse(sections)
            }
        }

        // Unlike the URL path, errors here are not logged before falling back to the cache.
        val onSectionsFetchError: (Throwable) -> Unit = {
            maybeEmitCachedResponse(sections)
        }

        return asResult<FeedDO> {
            feedMainApi.getMainFeed(
                sections,
                getApiConfig().getSubtitle(FeedType.NEWS),
                apiParameters
            )
        }.subscribe(onFeedsResponse, onSectionsFetchError)
    }

    // Falls back to the last cached feed stored for these sections.
    private fun SingleEmitter<Response<FeedDO>>.maybeEmitCachedResponse(sections: List<String>) {
        // The key is the list's toString(): listOf("top", "sports") gives "[top, sports]". Order
        // and spelling must match what cacheFeed stored.
        val cachedEntity = filteredFeedDao.findBySections(sections.toString())
        Logger.debug("maybeEmitCachedResponse cachedEntity:$cachedEntity")

        if (cachedEntity != null)
            // Response.success wraps the cached feed as a 200 response, so subscribers get it the
            // same way as live data.
            onSuccess(Response.success(jsonConverter.fromJson(cachedEntity.json, FeedDO::class.java)))
        else
            onError(RuntimeException("Feed not accessible for sections:$sections"))
    }

    /**
     * Writes under the same toString() key that maybeEmitCachedResponse reads, stamped with
     * timeService.today().
     */
    private fun cacheFeed(feedDO: FeedDO, sections: List<String>) {
        filteredFeedDao.insert(
            FilteredFeedEntity(
                sections.toString(),
                jsonConverter.toJson(feedDO),
                timeService.today()
            )
        )
    }

    companion object {
        private fun emitFeedFromUrl(url: String, repository: FeedRepository, emitter: SingleEmitter<Response<FeedDO>>) {
            Logger.debug("fetchFeedFromUrl url:$url")
            // apply puts the repository in scope, so the private emitter extension can be called
            // from the companion.
            repository.apply { emitter.setDisposable(emitter.subscribeFeedFromUrl(url)) }
        }

        private fun emitFeedForSections(
            sections: List<String>,
            repository: FeedRepository,
            emitter: SingleEmitter<Response<FeedDO>>
        ) {
            // This string is used only in the log line below.
            val sectionAsString = sections.toString()
            Logger.debug("fetchFeedDO sectionAsString:$sectionAsString")
            repository.apply { emitter.setDisposable(emitter.subscribeFeedForSections(sections)) }
        }
    }
}
