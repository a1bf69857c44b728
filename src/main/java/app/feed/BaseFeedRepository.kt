/*
 * Base for feed repositories that fetch feeds, sections and pages as Retrofit responses in a
 * Single and react to API configuration updates. Because a BehaviorSubject replays its latest
 * value on subscribe, handleEvent may run inside this constructor, before a subclass's own
 * properties are initialized.
 */
package app.feed

import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import jalvero.tordeno.base.core.service.ResourceService
import jalvero.starship.core.network.dataobject.FeedDO
import retrofit2.Response
import io.reactivex.rxjava3.subjects.BehaviorSubject
import starship.json.ApiConfig
import io.reactivex.rxjava3.core.Single

abstract class BaseFeedRepository(
    protected val apiProvider: ResourceService,
    observeApi: BehaviorSubject<ApiConfig> = apiProvider.resourceProvider
) {
    init {
         observeApi.subscribe { config->
                handleEvent(config)
          }
    }

    abstract fun handleEvent(config: ApiConfig)

    abstract fun fetchFeed(id: String): Single<out Response<*>>

    abstract fun fetchFeeds(ids: List<String>): Single<out Response<*>>

    abstract fun fetchSection(id: String): Single<out Response<*>>

    abstract fun fetchPage(id: String): Single<out Response<*>>

    abstract fun getCacheKey(): String

    private fun hasBlocks(w : Response<*>) = (w.body() as? FeedDO)?.data?.blocks?.isNotEmpty() == true

    private fun isUsable(w : Response<*>) = w.isSuccessful || w.code() == HTTP_NOT_MODIFIED

    /**
     * Valid needs both checks: a usable status and a FeedDO body with at least one block. A 200
     * whose blocks list is empty, or whose body is not a FeedDO, fails.
     */
    protected fun Response<*>.isValidResponse() =  isUsable(this) && hasBlocks(this)
}
