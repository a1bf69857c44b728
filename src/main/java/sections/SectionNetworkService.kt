/*
 * Holds the section API for a coroutine scope whose client is replaced whenever CardUrlProvider
 * emits a new ApiClient. fetchSections runs on Dispatchers.Default and reads the current API on
 * each call, while sectionsApi stays fixed once it is first read.
 */
package sections

import app.api.SectionApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.starship.core.network.dataobject.SectionResultDO
import org.openapitools.client.infrastructure.ApiClient
import org.openapitools.client.infrastructure.successResponse
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

class SectionNetworkService(
  apiProvider: CardUrlProvider
) : CoroutineScope {

  /**
   * SupervisorJob keeps one failed child from cancelling the whole scope.
   */
  override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

  /**
   * Set only by apiClientChanged; reading it before the first emission throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var _sectionsApi: SectionApi

  // Resolved once, from the client set at the time of the first access
  val sectionsApi: SectionApi by lazy { _sectionsApi }

  init {
    apiProvider.apiClientChanges().subscribe { apiClient ->
      apiClientChanged(apiClient)
    }
  }

  private fun apiClientChanged(apiClient: ApiClient) {
    // Each emission replaces the API that later fetchSections calls use.
    _sectionsApi = apiClient.createSettingsApi()
  }

  suspend fun fetchSections(): Response<SectionResultDO> =
    withContext(this.coroutineContext) {
      _sectionsApi.fetchSection("application/vnd.jalvero.tordeno.sections+json").successResponse()
    }
}
