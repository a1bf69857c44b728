/*
 * Loads feed data for a list, a refresh, a URL and the next page, each from local asset JSON when
 * the network service reports a non-blank cache key and from that service otherwise. Each public
 * load method builds a Single through a source helper, moves handling onto the io scheduler, and
 * routes the Retrofit Response or Throwable to a handler. That handler validates the body and
 * calls the caller's success or error callback. Each load call owns a fresh CompositeDisposable
 * that its handler clears once a result or error has been reported. feedSource and
 * feedFromUrlSource are public, so callers can also subscribe to the raw Response themselves.
 */
package app.feed6

import android.content.Context
import app.android.readAssetText
import app.feed.BaseFeedRepository
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import logging.Logger
import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import jalvero.starship.core.network.dataobject.FeedNextDO
import jalvero.starship.core.network.dataobject.GenericFeedDO
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import io.reactivex.rxjava3.schedulers.Schedulers

open class FeedRepository(
    private val context: Context,
    private val jsonConverter: Gson,
    private val feedNetworkService: BaseFeedRepository,
) {
    /**
     * Get the list of content for each item that is displayed in a feed.
     * If a local feed folder is set then get it from the local assets, otherwise get it from network
     */
    fun loadListContent(nextUrl: String, onSuccess: (GenericFeedDO) -> Unit, onError: (String) -> Unit) {
        // A new container per call, so clearing it when one request finishes never disposes
        // another request that is still in flight.
        val disposables = CompositeDisposable()
        // observeOn moves the handlers below onto an io thread, so onSuccess and onError are not
        // run on the caller's thread.
        val source = listContentSource(nextUrl)
            .observeOn(Schedulers.io())
        // The cast holds because listContentSource always returns a Single of Response; the
        // handler validates the body and then clears the disposables.
        val onResponse: (outcome: Any) -> Unit = { any -> handleListContentResponse(onSuccess, onError, disposables, any as Response<*>) }
        val successCallback = Consumer<Any> { any -> invokeListSuccess(onResponse, any) }
        // Failure path: the value is the Throwable from the Single, cast back before its message
        // is reported.
        val onFailure: (outcome: Any) -> Unit = { any -> onListContentFailure(onError, disposables, any as Throwable) }
        val failureCallback = Consumer<Any> { any -> invokeListError(onFailure, any) }
        val disposable = source.subscribe(successCallback, failureCallback)
        // Tracked here so that each handler can dispose of this subscription through clear once it
        // has reported.
        disposable.addTo(disposables)
    }

    private fun invokeListSuccess(
        onSuccess: (outcome: Any) -> Unit,
        any: Any,
    ) {
        onSuccess(any)
    }

    private fun onListContentFailure(
        onError: (String) -> Unit,
        disposables: CompositeDisposable,
        throwable: Throwable,
    ) {
        // A Throwable without a message is reported as "unknown error" rather than as null.
        onError(throwable.message ?: "unknown error")
        disposables.clear()
    }

    private fun invokeListError(
        onFailure: (outcome: Any) -> Unit,
        any: Any,
    ) {
        onFailure(any)
    }

    private fun handleListContentResponse(
        onSuccess: (GenericFeedDO) -> Unit,
        onError: (String) -> Unit,
        disposables: CompositeDisposable,
        response: Response<*>,
    ) {
        // A successful HTTP status still needs a non-null payload data field; a failed status
        // reports the raw error body text, or "Unknown error" when there is none.
        if (response.isSuccessful) {
            // The body may be null, so data is read through a safe call; the cast expects the list
            // source to yield FeedItemPayloadDO bodies.
            val feedItemPayloadDO = response.body() as FeedItemPayloadDO?
            val feed = feedItemPayloadDO?.data
            if (hasContentData(feed)) {
                // hasContentData returns true only for a non-null feed, so the !! does not throw
                // here.
                onSuccess(feed!!)
            } else {
                onError("loadListPostContentDO got a successful response but it was invalid")
            }
        } else {
            val error = (response.errorBody()?.string() ?: "Unknown error")
            onError(error)
        }
        disposables.clear()
    }

    /**
     * Return the [Single] pipeline which will emit the response with the [FeedItemPayloadDO] for
     * a list item when subscribed to!
     *
     * If a local feed folder is set then read it from the local assets, otherwise make a network call
     * */
    private fun listContentSource(contentUrl: String): Single<out Response<*>> {
        // Any non-blank cache key switches to local assets. For example, the key "demo" reads
        // "demo/content.json" and wraps the parsed payload in a successful Response, so the
        // handler treats it like an HTTP 200 and ignores contentUrl.
        feedNetworkService.getCacheKey().takeIf { it.isNotBlank() }?.let {
            loadContentFromCache(it).run {
                // This return inside run exits listContentSource itself, which skips the network
                // call below.
                return Single.just(Response.success(this))
            }
        }

        // With a blank cache key, the request goes to the network service with the given URL.
        return feedNetworkService.fetchPage(contentUrl)
    }


    /**
     * For list content. Reads content.json from the given local assets folder,
     * or returns an empty [FeedItemPayloadDO] when there is nothing to read.
     * */
    private fun loadContentFromCache(contentUrl: String): FeedItemPayloadDO =
        context.readAssetText(contentUrl + File.separator + "content.json")
            ?.let { jsonConverter.fromJson(it, FeedItemPayloadDO::class.java) } ?: FeedItemPayloadDO()

    /**
     * Load the next page from the feed.json of the given local assets folder,
     * or return an empty [FeedNextDO] when there is nothing to read.
     * */
    private fun loadNextPageFromCache(nextPageUrl: String): FeedNextDO =
        context.readAssetText(nextPageUrl + File.separator + "feed.json")
            ?.let { jsonConverter.fromJson(it, FeedNextDO::class.java) } ?: FeedNextDO()


    /**
     * Builds the refresh source. A non-blank cache key yields the local feed.json wrapped as a
     * successful Response; otherwise the sections are fetched from the network with null entries
     * dropped, e.g. ["a", null, "b"] becomes ["a", "b"].
     */
    fun feedSource(sections: List<String?>): Single<out Response<*>> =
        feedNetworkService.getCacheKey()
            .takeIf { it.isNullOrBlank().not() }?.run {
                Single.just(Response.success(loadFeedFromCache(this)))
            } ?: feedNetworkService.fetchFeeds(sections.filterNotNull())

    /**
     * Makes the same cache-or-network choice as feedSource, but the network branch fetches one
     * feed by URL; when a cache key is set, the URL is ignored.
     */
    fun feedFromUrlSource(url: String): Single<out Response<*>> =
        feedNetworkService.getCacheKey()
            .takeIf { it.isNullOrBlank().not() }?.run {
                Single.just(Response.success(loadFeedFromCache(this)))
            } ?: feedNetworkService.fetchFeed(url)

    /**
     * Load the [FeedDO] for the given filters and report it to [refreshCallback].
     *
     * If a local feed folder is set then use that otherwise retrieve it from network
     */
    fun refreshFeed(
        listFilter: List<String?>,
        refreshId: Long,
        refreshCallback: FeedLoadCallback,
    ) {
        Logger.debug("refreshFeedDO()")

        // Each refresh gets its own container, which its handler clears after reporting.
        val disposables = CompositeDisposable()

        // Each callback receives refreshId unchanged, which lets the caller tell which refresh a
        // result belongs to.
        feedSource(listFilter)
            .observeOn(Schedulers.io())
            .subscribe({ outcome: Any -> handleRefreshResponse(refreshCallback, refreshId, disposables, outcome as Response<*>) }, { outcome: Any -> onFeedRefreshError(refreshCallback, refreshId, disposables, outcome as Throwable) })
            .addTo(disposables)
    }

    private fun onFeedRefreshError(
        refreshCallback: FeedLoadCallback,
        refreshId: Long,
        disposables: CompositeDisposable,
        throwable: Throwable,
    ) {
        Logger.error(throwable, "fail to get data")
        // The original Throwable is forwarded here, whereas handleRefreshResponse wraps its
        // failures in a new RuntimeException.
        refreshCallback.onError(throwable, refreshId)
        disposables.clear()
    }

    private fun handleRefreshResponse(
        refreshCallback: FeedLoadCallback,
        refreshId: Long,
        disposables: CompositeDisposable,
        response: Response<*>,
    ) {
        Logger.debug("refreshFeedDO() got a response:$response")
        // A feed counts as valid only when both the body and its data are non-null, as hasFeedData
        // checks.
        if (response.isSuccessful) {
            val feed = response.body() as FeedDO?
            if (hasFeedData(feed)) {
                // hasFeedData returning true implies feed is non-null, so the !! does not throw.
                refreshCallback.onSuccess(feed!!, refreshId)
            } else {
                val message = "refreshFeedDO() got a successful response but it was invalid"
                refreshCallback.onError(RuntimeException(message), refreshId)
            }
        } else {
            // A non-2xx response is logged in full, but the callback receives only a generic
            // RuntimeException; the error body is not read.
            Logger.warn("refreshFeedDO() FAILED response:$response")
            refreshCallback.onError(
                RuntimeException("refreshFeedDO() failed"),
                refreshId
            )
        }
        disposables.clear()
    }


    // PRIVATE HELPERS

    private fun loadFeedFromCache(feedUrl: String): FeedDO =
        context.readAssetText(feedUrl + File.separator + "feed.json")
            ?.let { jsonConverter.fromJson(it, FeedDO::class.java) } ?: FeedDO()

    /**
     * Checks only for null, while hasFeedData and hasNextPageData also require a non-null data
     * field.
     */
    private fun hasContentData(feed: GenericFeedDO?) = feed != null

    private fun hasFeedData(feed: FeedDO?) = feed?.data != null

    private fun hasNextPageData(feed: FeedNextDO?) = feed?.data != null

    // URL FLOW

    fun loadFeedFromUrl2(
        url: String,
        refreshId: Long,
        refreshCallback: FeedLoadCallback,
    ) {
        // A per-call container, cleared by whichever handler runs.
        val disposables = CompositeDisposable()

        // The handlers run as side effects of doOnSuccess and doOnError. The subscribe call adds
        // only empty callbacks of its own.
        feedFromUrlSource(url)
            .observeOn(Schedulers.io())
            .doOnSuccess {
                // Runs inside doOnSuccess after observeOn, so it executes on an io thread before
                // the empty success consumer.
                handleUrlFeedResponse(refreshCallback, refreshId, disposables, it as Response<*>)
            }
            .doOnError {
                // doOnError handles the failure here; the empty error consumer in subscribe keeps
                // RxJava from treating the error as unhandled.
                onUrlRefreshError(refreshCallback, refreshId, disposables, it as Throwable)
            }
            .subscribe({ }, { })
            .addTo(disposables)
    }

    private fun onUrlRefreshError(
        refreshCallback: FeedLoadCallback,
        refreshId: Long,
        disposables: CompositeDisposable,
        throwable: Throwable,
    ) {
        Logger.error(throwable, "fail to get data")
        refreshCallback.onError(throwable, refreshId)
        disposables.clear()
    }

    private fun handleUrlFeedResponse(
        refreshCallback: FeedLoadCallback,
        refreshId: Long,
        disposables: CompositeDisposable,
        response: Response<*>,
    ) {
        Logger.debug("loadFeedFromUrl() got a response:$response")
        // Uses the same validation as handleRefreshResponse, with loadFeedFromUrl in its log and
        // error messages.
        if (response.isSuccessful) {
            val feed = response.body() as FeedDO?
            if (hasFeedData(feed)) {
                refreshCallback.onSuccess(feed!!, refreshId)
            } else {
                val message = "loadFeedFromUrl() got a successful response but it was invalid"
                refreshCallback.onError(RuntimeException(message), refreshId)
            }
        } else {
            Logger.warn("loadFeedFromUrl() FAILED response:$response")
            refreshCallback.onError(
                RuntimeException("loadFeedFromUrl() failed"),
                refreshId
            )
        }
        disposables.clear()
    }

    fun loadNextPage(
        nextUrl: String,
        onSuccess: (FeedNextDO) -> Unit,
        onError: (String) -> Unit?,
    ) {
        Logger.info("loadFeedNextPage")
        // A per-call container, cleared by handleNextPageResponse or onFailure.
        val disposables = CompositeDisposable()

        // nextPageSource picks either the local feed.json or the network section fetch; the
        // outcome goes to handleNextPageResponse or onFailure.
        nextPageSource(nextUrl)
            .observeOn(Schedulers.io())
            .subscribe({ outcome: Any -> handleNextPageResponse(onSuccess, onError, disposables, outcome as Response<*>) }, { outcome: Any -> onFailure(onError, disposables, outcome as Throwable) })
            .addTo(disposables)
    }

    private fun onFailure(
        onError: (String) -> Unit?,
        disposables: CompositeDisposable,
        throwable: Throwable,
    ) {
        Logger.error(throwable, "loadFeedNextPage returns onFailure()")
        // The return value of onError is ignored, so its nullable Unit? type has no effect here.
        onError(throwable.message ?: "unknown error")
        disposables.clear()
    }

    private fun handleNextPageResponse(
        onSuccess: (FeedNextDO) -> Unit,
        onError: (String) -> Unit?,
        disposables: CompositeDisposable,
        response: Response<*>,
    ) {
        Logger.debug("loadFeedNextPage returns onResponse():${response}")

        if (response.isSuccessful) {
            // The page is valid only when both the body and its data are non-null; otherwise
            // onError receives a fixed message.
            val feedNextDO = response.body() as FeedNextDO?
            if (hasNextPageData(feedNextDO)) {
                onSuccess(feedNextDO!!)
            } else {
                onError("loadFeedNextPage got a successful response but it was invalid")
            }
        } else {
            // The error body is read as a string here; a missing body becomes "Unknown error".
            val error = (response.errorBody()?.string() ?: "Unknown error")
            onError(error)
        }
        disposables.clear()
    }

    /**
     * Return the [Single] pipeline which returns the [FeedNextDO]
     * or, if a local feed folder is set, retrieve it from the local asset file
     * */
    private fun nextPageSource(contentUrl: String): Single<out Response<*>> =
        (feedNetworkService.getCacheKey()
            .takeIf { it.isNullOrBlank().not() }?.run {
                // With a cache key, the next page is read from the same feed.json name that
                // loadFeedFromCache uses, but it is parsed as FeedNextDO, and contentUrl is
                // ignored.
                Single.just(Response.success(loadNextPageFromCache(this)))
            } ?: feedNetworkService.fetchSection(contentUrl))
}
