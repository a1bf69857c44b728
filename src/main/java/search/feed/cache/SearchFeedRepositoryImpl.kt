/*
 * Serves the search feed. fetchFeeds joins the requested sections into one query, runs the search,
 * caches any valid body as JSON, and reports a blank query, zero results or a failure as separate
 * exceptions. handleEvent must run before any fetch, because every network call goes through the
 * API it creates. Loading a whole feed by URL is rejected.
 */
package search.feed.cache

import app.api.SearchApi
import com.google.gson.Gson
import app.feed.BaseFeedRepository
import starship.json.ApiConfig
import starship.json.asResult
import jalvero.tordeno.base.core.service.ResourceService
import jalvero.tordeno.base.service.PreferenceService
import jalvero.tordeno.feed.search.repository.network.SearchFeedCacheDb
import jalvero.tordeno.feed.search.ui.EmptyException
import jalvero.tordeno.feed.search.ui.NoResultException
import jalvero.tordeno.feed.search.ui.UnkwnonException
import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import jalvero.starship.core.network.dataobject.FeedNextDO
import retrofit2.Response
import io.reactivex.rxjava3.core.Single

internal class SearchFeedRepositoryImpl(
    apiProvider: ResourceService,
    searchFeedCacheDb: SearchFeedCacheDb,
    private val jsonConverter: Gson,
    private val preferenceService: PreferenceService
) : BaseFeedRepository(apiProvider) {

    /**
     * Assigned only in handleEvent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchApi: SearchApi

    private val cacheDao: SearchFeedCacheDao = searchFeedCacheDb.searchFeedCacheDao()

    override fun handleEvent(apiClient: ApiConfig) {
        searchApi = apiClient.createUploadApi()
    }

    override fun fetchFeed(url: String): Single<Response<FeedDO>> {
        // Each subscriber receives the UnsupportedOperationException thrown by
        // unsupportedUrlError.
        return Single.error {
            unsupportedUrlError()
        }
    }

    override fun fetchFeeds(sections: List<String>): Single<Response<FeedDO>> {
        return Single.create { emitter ->
            // All requested sections are searched with a single comma separated query
            val query = sections.joinToString(",")
            emitter.setDisposable(search(query).subscribe(
                { response ->
                    if (query.isBlank()) {
                        emitter.onError(EmptyException("EmptyRequest"))
                    } else if (response.isValidResponse()) {
                        // The body is cached before the result count is checked, so a valid
                        // response with zero results is still stored.
                        response.body()?.let { cacheFeed(it) }
                        if (hasResults(response)) {
                            emitter.onSuccess(response)
                        } else {
                            emitter.onError(NoResultException("No result for query : $query", query))
                        }
                    } else {
                        emitter.onError(UnkwnonException("UnkwnonException for query : $query", query))
                    }
                },
                {
                    // A failed search gives UnkwnonException for a real query and EmptyException
                    // for a blank one, in the same way as the success branch.
                    if (query.isNotBlank()) {
                        emitter.onError(UnkwnonException("UnkwnonExceptionfor query : $query", query))
                    } else {
                        emitter.onError(EmptyException("EmptyRequest"))
                    }
                }
            ))
        }
    }

    override fun fetchSection(url: String): Single<Response<FeedNextDO>> {
        return asResult { searchApi.fetchFeedNext(url) }
    }

    override fun fetchPage(url: String): Single<Response<FeedItemPayloadDO>> {
        return asResult { searchApi.fetchFeedItemPayload(url) }
    }

    override fun getCacheKey(): String = preferenceService.getString(PreferenceService.Keys.FeedKey.SEARCH)

    private fun unsupportedUrlError(): Throwable = throw UnsupportedOperationException("Showcase feed does not support loading from an URL")

    // Runs the search and converts a successful search response into a feed response
    private fun search(query: String): Single<Response<FeedDO>> {
        return asResult { searchApi.searchStories(query) }
            .map { response ->
                if (response.isSuccessful) {
                    // A successful response is rewrapped with the converted body and the original
                    // headers; a null body stays null.
                    Response.success(response.body()?.toFeedDO(), response.headers())
                } else {
                    Response.error(response.code(), response.errorBody()!!)
                }
            }
    }

    private fun cacheFeed(fdo: FeedDO) {
        val json = jsonConverter.toJson(fdo)
        // The feed type is always the simple name of SearchApi, so every cached search uses the
        // same type value.
        cacheDao.insert(SearchFeedCacheEntity(SearchApi::class.java.simpleName, json))
    }

    private fun hasResults(response: Response<FeedDO>): Boolean {
        // True only when the first block's content total is non-zero; an empty block list or any
        // null along the path gives false.
        return response.body()?.data?.blocks?.let { list ->
            list.getOrNull(0)
        }?.content?.total?.let { it != 0 } ?: false
    }


}
