package feed.bookmark2

import app.api.FeedItemApi
import logging.Logger
import starship.json.ApiConfig
import app.network.validated
import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.starship.core.network.dataobject.FeedItemPayloadDO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Repository to fetching bookmarked items
 */
class BookmarkFeedApiClient(
  apiProvider: CardUrlProvider,
) {
  /**
   * If the session has not arrived yet, the access throws inside runCatching and the fallback
   * payload is returned.
   */
  private lateinit var bookmarkFeedApi: FeedItemApi

  init {
    apiProvider.sessionObservable().subscribe {
      storeSession(it)
    }
  }

  private fun storeSession(session: ApiConfig) {
    bookmarkFeedApi = session.createFeedApi()
  }

  private fun hasPayloadData(payload: FeedItemPayloadDO?): Boolean {
    return payload?.data != null
  }

  /**
   * Fetch news item from server by [postUid]
   * @param postUid uid of item to fetch
   * @return the fetched payload, or a fallback payload when the request fails or has no data
   */
  fun fetchPayload(postUid: String): FeedItemPayloadDO =
    runBlocking {
      withContext(Dispatchers.IO) {
        // Exceptions, unsuccessful responses and bodies without data all yield
        // emptyFeedItemPayload.
        runCatching {
          bookmarkFeedApi.fetchFeedItem(postUid).validated()
        }.onFailure { exception ->
          Logger.e(exception)
        }.getOrNull()
          ?.takeIf { response -> response.isSuccessful }
          ?.body()
          ?.takeIf { payload -> hasPayloadData(payload) }
          ?: emptyFeedItemPayload()
      }
    }
}
