package app.feed

import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import jalvero.tordeno.base.core.service.ResourceService
import jalvero.starship.core.network.dataobject.FeedDO
import retrofit2.Response
import ss.a_2
import starship.json.ApiConfig
import vr.m_2

internal abstract class BaseFeedRepository(
    protected val apiProvider: ResourceService,
    observeApi: a_2<ApiConfig> = apiProvider.resourceProvider
) {
    init {
         // Subscribed while the base constructor runs, before any subclass constructor body.
         observeApi.G { config->
                handleEvent(config)
          }
    }

    abstract fun handleEvent(config: ApiConfig)

    abstract fun fetchFeed(id: String): m_2

    abstract fun fetchFeeds(ids: List<String>): m_2

    abstract fun fetchFeedSection(id: String): m_2

    abstract fun fetchFeedPage(id: String): m_2

    abstract val cacheKey: String

    /**
     * False for a null body, null data, null blocks or an empty block list.
     */
    private fun hasBlocks(w : Response<FeedDO>) = w.body()?.data?.blocks?.isNotEmpty() == true

    /**
     * A 304 Not Modified counts as usable along with any 2xx code.
     */
    private fun isUsable(w : Response<FeedDO>) = w.isSuccessful || w.code() == HTTP_NOT_MODIFIED

    /**
     * Both conditions must hold, so a 304 without blocks in its body is rejected.
     */
    protected fun isValidResponse(response : Response<FeedDO>) =  isUsable(response) && hasBlocks(response)
}
