/*
 * Builds Retrofit calls through a PostApi that is rebuilt from the latest ApiConfig each time the
 * provider's observable emits. Requests send the provider's card MIME type, a fixed video media
 * type, or both.
 */
package app.video

import app.api.PostApi
import jalvero.tordeno.base.core.service.CardUrlProvider
import retrofit2.Call
import starship.json.ApiConfig
import starship.json.toRetrofitCall

class VideoApiClient(private val apiProvider: CardUrlProvider) {

    private lateinit var postApi: PostApi

    init {
        observeApi(apiProvider)
    }

    private fun updatePostApi(config: ApiConfig) {
        // Each emission replaces the previous API, so later calls use the newest config.
        postApi = config.createTokenApi()
    }

    private fun observeApi(apiProvider: CardUrlProvider) {
        apiProvider.observable.subscribe(::updatePostApi)
    }

    fun postUrl(url: String): Call<Any?> = toRetrofitCall { postApi.fetchPost(url, apiProvider.getCardMimeType()) }

    fun fetchVideoJson(url: String): Call<Any?> = toRetrofitCall {
        postApi.fetchEmbedded(url, "application/vnd.example.tordeno.video+json")
    }

    fun postVideoJson(url: String): Call<Any?> = toRetrofitCall {
        // Both media types are sent as one comma-separated value.
        postApi.fetchContentType(url, "${apiProvider.getCardMimeType()}, application/vnd.example.tordeno.video+json")
    }
}
