/*
 * Loads a single feed item by id over the network by joining a stored posts URL with the id. It
 * uses whatever API configuration the provider holds at call time, and every missing input, failed
 * call, unsuccessful response or body of another type collapses to a null result.
 */
package app.feed.home

import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.starship.core.network.dataobject.FeedItemDO
import org.openapitools.client.infrastructure.successResponse

class FeedItemRepository(
    private val apiProvider: CardUrlProvider,
    private val preferenceService: PreferenceServiceImpl,
) {

    suspend fun fetchFeedItem(itemId: String?): FeedItemDO? {
        if (itemId == null) {
            return null
        }

        // Plain concatenation with no separator added, so postsUrl must already end where the id
        // belongs.
        val url = preferenceService.postsUrl + itemId
        val apiConfig = apiProvider.apiConfigHolder.value
        return if (apiConfig != null) {
            apiConfig.createFeedApi()?.let { api ->
                // Any failure of the request is treated as "no item"
                val apiResponse = runCatching {
                    api.fetchFeedItem(url, ACCEPT_POST_TYPES).successResponse()
                }.getOrNull()?.takeIf { it.isSuccessful }
                (apiResponse?.body()?.data as? FeedItemDO)
            }
        } else null
    }

    private companion object {
        /**
         * Four vendor media types joined with commas and passed with each request to name the post
         * formats the caller accepts.
         */
        private const val ACCEPT_POST_TYPES =
            "application/vnd.jalvero.tordeno.audioPostV2+json," +
                    "application/vnd.jalvero.tordeno.dossierPost+json," +
                    "application/vnd.jalvero.tordeno.signaturePost+json," +
                    "application/vnd.jalvero.tordeno.stdPostV2+json"
    }
}
