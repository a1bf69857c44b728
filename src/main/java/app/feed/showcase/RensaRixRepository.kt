/*
 * Supplies the showcase feed from the network and keeps a JSON copy of each valid whole-feed
 * response in a local database. The API client must be set through handleEvent before any fetch,
 * since every request goes through feedApi. A whole feed comes from one showcase request, whose
 * result is either emitted and cached or turned into a generic "not accessible" error. Sections
 * and single pages are fetched by URL, and pages for game content carry the delegated
 * authentication headers. Feature keys and request headers come from the two interfaces the class
 * implements by delegation.
 */
package app.feed.showcase

import starship.json.ApiConfig
import starship.json.asResult as request
import app.feed.BaseFeedRepository
import jalvero.tordeno.feed.showcase.repository.network.cache.RensaRixCacheDao
import jalvero.tordeno.feed.showcase.repository.network.cache.RensaRixCacheEntity
import app.api.FeedService
import auth.headers.AuthHeadersSource as GameAuthenticationDelegate
import auth.headers.FeatureConfigurationDelegate
import app.text.check.GameIdentificationMatcher.containsGameIdentification
import logging.Logger
import showcase.ShowcaseDynamicFeedDataSource as ShowcaseUseCase
import app.userdata.UserMetaDataContextUseCase
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.FeedType
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.feed.showcase.repository.network.cache.RensaRixCacheDb
import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import jalvero.starship.core.network.dataobject.FeedNextDO
import retrofit2.Response

class RensaRixRepository(
    private val cardUrlProvider: CardUrlProvider,
    rensaRixCacheDb: RensaRixCacheDb,
    private val preferenceService: PreferenceServiceImpl,
    private val timeService: DayWindowChecker,
    private val jsonConverter: Gson,
    private val userMetaDataContextUseCase: UserMetaDataContextUseCase,
    private val showcaseUseCase: ShowcaseUseCase,
    private val gameAuthenticationDelegate: GameAuthenticationDelegate,
    private val gameFeatureConfigurationDelegate: FeatureConfigurationDelegate,
) : BaseFeedRepository(
    cardUrlProvider
), FeatureConfigurationDelegate by gameFeatureConfigurationDelegate, GameAuthenticationDelegate by gameAuthenticationDelegate {

    /**
     * Set only by handleEvent; any fetch that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedApi: FeedService
    private val rensaRixCache: RensaRixCacheDao = rensaRixCacheDb.rensaRixCacheDao()

    override fun handleEvent(apiClient: ApiConfig) {
        feedApi = apiClient.createSearchApi()
    }

    /**
     * The exception thrown inside the supplier is delivered to subscribers as the error, so
     * loading by URL always fails.
     */
    override fun fetchFeed(url: String): Single<Response<FeedDO>> =
        Single.error {
            unsupportedUrlError()
        }

    /**
     * The inner subscription is handed to the emitter, so disposing the returned Single also
     * disposes the network call.
     */
    override fun fetchFeeds(sections: List<String>): Single<Response<FeedDO>> =
        Single.create { emitter -> emitter.setDisposable(fetchShowcaseData(sections, emitter)) }

    override fun fetchSection(url: String): Single<Response<FeedNextDO>> {
        return request {
            feedApi.fetchNextFeed(url, cardUrlProvider.getTitle(FeedType.SHOWCASE), getEnabledFeatureKeys())
        }
    }

    /**
     * The request is built inside an IO coroutine, where the authentication headers are also read,
     * and its outcome is forwarded to the outer emitter.
     */
    override fun fetchPage(url: String): Single<Response<FeedItemPayloadDO>> {
        return Single.create { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                // Game pages need the authentication headers, other pages are requested directly
                val single = if (!url.containsGameIdentification()) {
                    request {
                        feedApi.fetchItemPayloadWithAccept(url, cardUrlProvider.getDescription(FeedType.SHOWCASE), getEnabledFeatureKeys())
                    }
                } else {
                    val headers = getRequestHeaders()
                    val mimeType = cardUrlProvider.getDescription(FeedType.SHOWCASE)
                    request {
                        // The Accept entry is on the right of the plus, so it replaces any Accept
                        // header from the delegate; entries with null values are dropped before
                        // the map is narrowed to non-null strings.
                        feedApi.fetchItemPayload(url, (headers + mapOf("Accept" to mimeType)).filterValues { it != null }.mapValues { it.value!! }, getEnabledFeatureKeys())
                    }
                }
                // The disposable is attached only once the coroutine reaches this point, after the
                // request has been built.
                emitter.setDisposable(single.subscribe(
                    { emitter.onSuccess(it) },
                    { emitter.onError(it) }
                ))
            }
        }
    }

    override fun getCacheKey(): String = preferenceService.getUseLocalJson(FeedType.SHOWCASE)

    private fun notifyFeedNotAccessible(
        emitter: SingleEmitter<Response<FeedDO>>,
        sections: List<String>,
    ) {
        // The message lists the requested sections, for example "Feed not accessible for sections:
        // [top, games]".
        emitter.onError(RuntimeException("Feed not accessible for sections: $sections"))
    }

    private fun unsupportedUrlError(): Throwable {
        // Throws instead of returning, and fetchFeed relies on Single.error catching this throw
        // from its supplier.
        throw UnsupportedOperationException("Showcase feed does not support loading from an URL")
    }

    private fun fetchShowcaseData(sections: List<String>, emitter: SingleEmitter<Response<FeedDO>>) =
        showcaseUseCase.shouldFetchDynamically().let { isCached ->
            request {
                feedApi.fetchRensaRix(
                    cardUrlProvider.getSubtitle(FeedType.SHOWCASE),
                    userMetaDataContextUseCase.getUserContext().readerId,
                    userMetaDataContextUseCase.getUserContext().deviceInstanceId,
                    !isCached,
                    getEnabledFeatureKeys()
                )
            }.subscribe(
                { onFetchResponse(emitter, isCached, sections, it) },
                { onFetchError(emitter, sections, it) }
            )
        }

    private fun onFetchResponse(
        emitter: SingleEmitter<Response<FeedDO>>,
        isCached: Boolean,
        sections: List<String>,
        it: Response<FeedDO>?,
    ) {
        Logger.log("fetchShowcaseData response: $it")
        // The subscriber gets the response before it is cached, so the insert does not delay the
        // result; a valid response is expected to carry a body.
        if (it!!.isValidResponse()) {
            emitter.onSuccess(it)
            val body = it.body()
            cacheFeed(body!!)
            // The fetch date is stored only when shouldFetchDynamically returned true.
            if (isCached) {
                showcaseUseCase.storeLastFetchDate()
            }
        } else {
            notifyFeedNotAccessible(emitter, sections)
        }
    }

    private fun onFetchError(
        emitter: SingleEmitter<Response<FeedDO>>,
        sections: List<String>,
        t: Throwable?,
    ) {
        // The original throwable is dropped, so callers see the same generic error as for an
        // invalid response.
        notifyFeedNotAccessible(emitter, sections)
    }

    private fun cacheFeed(
        it: FeedDO,
    ) {
        // The whole feed is serialized with Gson and stored together with today's date from
        // timeService.
        val data = jsonConverter.toJson(it)
        rensaRixCache.insert(
            RensaRixCacheEntity(
                feedJson = data,
                updatedAt = timeService.today()
            )
        )
    }
}
