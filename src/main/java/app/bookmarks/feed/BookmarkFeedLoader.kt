/*
 * Fetches one feed item by URL through an API client that the provider hands over through a
 * subscription, and turns every failure into an empty FeedItemPayloadDO. The empty payload also
 * covers a logged exception, an unsuccessful response, or a body whose data is null.
 */
package app.bookmarks.feed

import app.api.FeedItemApi
import logging.Logger
import org.openapitools.client.infrastructure.successResponse
import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO

class BookmarkFeedLoader(apiProvider: CardUrlProvider) {

    private lateinit var bookmarkFeedApi: FeedItemApi

    init {
        // Each emission replaces the API. A call made before the first emission throws inside
        // runCatching and so returns the empty payload.
        apiProvider.apiClients().subscribe { t -> bookmarkFeedApi = t.createFeedApi() }
    }

    suspend fun fetchFeedItem(feedItemUrl: String): FeedItemPayloadDO {
        return runCatching {
            val response = bookmarkFeedApi.fetchFeedItem(
                path = feedItemUrl,
                accept = "application/vnd.jalvero.tordeno.audioPostV2+json,application/vnd.jalvero.tordeno.dossierPost+json,application/vnd.jalvero.tordeno.signaturePost+json,application/vnd.jalvero.tordeno.stdPostV2+json"
            )
            response.successResponse()
        }.onFailure { e ->
            Logger.e(e)
        }.getOrNull()
            ?.takeIf { response -> response.isSuccessful }
            ?.body()
            ?.takeIf { it.data != null }
            ?: FeedItemPayloadDO()
    }
}
