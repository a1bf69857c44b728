/*
 * Loads the games feed through a FeedApi that handleEvent replaces with one built from each new
 * ApiConfig, and the companion builds the BehaviorSubject that turns each games base URL from the
 * preference service into such a config. fetchFeeds wraps an IO-coroutine request in a Single that
 * emits the response only if it passes isValidResponse, and otherwise fails with an error naming
 * the sections. fetchSection and fetchPage call the API directly with the same auth headers and
 * enabled feature keys. fetchFeed by URL always fails, and handleEvent must run before any fetch.
 */
package app.games.feed

import app.api.FeedApi
import app.feed.BaseFeedRepository
import logging.Logger
import useragent.UserAgentProvider
import auth.headers.AuthHeadersSource
import auth.headers.FeatureConfigurationDelegate
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.tordeno.base.core.service.ResourceService
import jalvero.tordeno.base.service.PreferenceServiceImpl
import retrofit2.Response
import starship.json.ApiConfig
import starship.json.asResult

class GamesFeedRepository(
  mainApiProvider: CardUrlProvider,
  private val preferenceService: PreferenceServiceImpl,
  gameAuthenticationDelegate: AuthHeadersSource,
  gameFeatureConfigurationDelegate: FeatureConfigurationDelegate,
) : BaseFeedRepository(mainApiProvider, buildCache(preferenceService)),
  AuthHeadersSource by gameAuthenticationDelegate,
  FeatureConfigurationDelegate by gameFeatureConfigurationDelegate {

  /**
   * Reading this before handleEvent has assigned it throws UninitializedPropertyAccessException.
   */
  private lateinit var feedApi: FeedApi

  private fun loadGames(sections: List<String>, emitter: SingleEmitter<Response<*>>) {
    CoroutineScope(Dispatchers.IO).launch {
      // The inner subscription is attached to the emitter, so disposing the returned Single also
      // disposes the pending request.
      emitter.setDisposable(fetchGamesData(sections, emitter))
    }
  }

  private suspend fun fetchGamesData(
    sections: List<String>,
    emitter: SingleEmitter<Response<*>>,
  ): Disposable {
    return asResult {
      feedApi.fetchFeed(
        headers = getAuthHeaders(),
        accept = apiProvider.getSubtitle(PreferenceServiceImpl.PreferenceTypes.FeedType.GAMES),
        activeConfigurations = getEnabledFeatureKeys()
      )
    }.subscribe(
      { response ->
        Logger.log("fetchGamesData response: $response")

        // An invalid response and a request failure both end in the same error, so subscribers
        // cannot tell them apart.
        if (response.isValidResponse()) {
          emitter.onSuccess(response)
        } else {
          emitter.emitFeedError(sections)
        }
      },
      { emitter.emitFeedError(sections) })

  }

  private fun SingleEmitter<Response<*>>.emitFeedError(sections: List<String>) {
    onError(RuntimeException("Feed not accessible for sections: $sections"))
  }

  /**
   * Drops headers with null values, so pairs A to "x" and B to null give the map {A=x}; if a key
   * repeats, toMap keeps the last value.
   */
  private suspend fun getAuthHeaders() = getRequestHeaders().mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

  override fun handleEvent(apiClient: ApiConfig) {
    feedApi = apiClient.createMediaApi()
  }

  override fun getCacheKey(): String =
    preferenceService.getUseLocalJson(PreferenceServiceImpl.PreferenceTypes.FeedType.GAMES)

  override fun fetchFeed(url: String): Single<Response<*>> {
    // The supplier throws when subscribed, and RxJava delivers that exception as onError.
    return Single.error { unsupportedUrlError() }
  }

  override fun fetchFeeds(sections: List<String>): Single<Response<*>> {
    // Every subscription starts a new load, because the work runs inside create.
    return Single.create { loadGames(sections, it) }
  }

  @Suppress("TooGenericExceptionThrown")
  private fun unsupportedUrlError(): Nothing =
    throw UnsupportedOperationException("Showcase feed does not support loading from an URL")

  override fun fetchSection(url: String): Single<out Response<*>> {
    return asResult { feedApi.fetchFeedNext(url, getAuthHeaders(), apiProvider.getTitle(PreferenceServiceImpl.PreferenceTypes.FeedType.GAMES), getEnabledFeatureKeys()) }
  }

  override fun fetchPage(url: String): Single<out Response<*>> {
    return asResult {
      feedApi.fetchFeedItemPayload(
        url,
        headers = getAuthHeaders(),
        accept = apiProvider.getSubtitle(PreferenceServiceImpl.PreferenceTypes.FeedType.GAMES),
        activeConfigurations = getEnabledFeatureKeys()
      )
    }
  }

  companion object {
    // Publishes a new API config for every games base URL delivered by the preference service.
    private fun buildCache(preferenceService: PreferenceServiceImpl): BehaviorSubject<ApiConfig> {
      val urlSubject = BehaviorSubject.create<ApiConfig>()
      // Each delivered URL becomes a new ApiConfig, and the BehaviorSubject replays the latest one
      // to late subscribers.
      preferenceService.observeGameBaseUrl { url ->
        emitUrl(urlSubject, url)
      }
      return urlSubject
    }

    private fun emitUrl(urlSubject: BehaviorSubject<ApiConfig>, url: String) {
      urlSubject.onNext(
        ApiConfig(
          baseUrl = url,
          UserAgentProvider.userAgent()
        )
      )
    }
  }
}
