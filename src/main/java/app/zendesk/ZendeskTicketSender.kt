/*
 * Posts a support ticket as JSON and reports the result only through the onSuccess and onError
 * callbacks. submitTicket maps the configuration and requester into a RequestData, serializes it
 * and builds a POST; enqueueRequest runs the call in a child coroutine through the Firebase
 * Performance wrapper, and dispatchResponse chooses a callback from the HTTP status. The caught
 * failure paths shown are logged and then call onError inside launchCoroutine.
 */
package app.zendesk

import app.android.launchCoroutine
import logging.Logger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import jalvero.starship.core.login.main.NetworkException
import jalvero.starship.core.login.network.Comment
import jalvero.starship.core.login.network.RequestData
import jalvero.starship.core.login.network.RequestItem
import jalvero.starship.core.login.network.Requester
import jalvero.starship.core.login.network.Via
import jalvero.starship.core.login.network.ZendeskTicketConfigurationDO
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import kotlin.coroutines.coroutineContext

/**
 * Sends a ticket to Zendesk with the provided ticket configuration and description.
 * The OkHttpClient is configured with Firebase Performance monitoring.
 *
 * @param userAgent The user agent.
 * @param config The Zendesk ticket configuration.
 * @param requester The requester's name.
 * @param onSuccess The onSuccess callback.
 * @param onError The onError callback.
 */
class ZendeskTicketSender {
    /**
     * header() replaces any user-agent value already on the request rather than adding a second
     * one.
     */
    class UserAgentInterceptor(
        private val userAgent: String,
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response =
            chain.proceed(
                chain
                    .request()
                    .newBuilder()
                    .header("user-agent", userAgent)
                    .build(),
            )
    }

    suspend fun createTicket(
        userAgent: String,
        config: ZendeskTicketConfigurationDO,
        requester: String,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        submitTicket(userAgent, config, requester, onSuccess, onError)
    }

    private suspend fun submitTicket(
        userAgent: String,
        config: ZendeskTicketConfigurationDO,
        requester: String,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        val requestData = buildRequestData(config, requester)
        val json = Json.encodeToString(RequestData.serializer(), requestData)
        // If contentType does not parse as a media type, toMediaTypeOrNull yields null and the
        // body is sent without a content type.
        val request =
            Request
                .Builder()
                .url(config.endpointUrl)
                .post(json.toRequestBody(config.contentType.toMediaTypeOrNull()))
                .build()

        // A new client is built for every ticket, so the interceptor always carries this call's
        // userAgent.
        sendRequest(
            OkHttpClient
                .Builder()
                .addInterceptor(UserAgentInterceptor(userAgent))
                .build(),
            request,
            onSuccess,
            onError,
        )
    }

    /**
     * The single requester string fills both name and email, and via is always "mobile".
     */
    private fun buildRequestData(
        config: ZendeskTicketConfigurationDO,
        requester: String,
    ) = RequestData(
        request =
            RequestItem(
                requester =
                    Requester(
                        name = requester,
                        email = requester,
                    ),
                priority = config.priority,
                ticketFormId = config.ticketFormId,
                subject = config.subject,
                comment = Comment(body = config.description),
                tags = config.tags,
                via = Via("mobile"),
                customFields = config.customFields,
            ),
    )

    private suspend fun sendRequest(
        client: OkHttpClient,
        request: Request,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        // Only NetworkException is caught here; errors inside the launched coroutine are handled
        // in enqueueRequest.
        try {
            enqueueRequest(client, request, onSuccess, onError)
        } catch (e: NetworkException) {
            Logger.exception(e, "Network exception occurred")
            launchCoroutine { onError() }
        }
    }

    private suspend fun enqueueRequest(
        client: OkHttpClient,
        request: Request,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        // launch returns at once, so this function ends before the request does; the child shares
        // the caller's job and dispatcher, and execute blocks that dispatcher's thread.
        CoroutineScope(coroutineContext)
            .launch {
                try {
                    val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                    // use closes the response once dispatchResponse returns.
                    response.use { dispatchResponse(it, onSuccess, onError) }
                } catch (e: Exception) {
                    Logger.exception(e, "Network request failed")
                    launchCoroutine { onError() }
                }
            }
    }

    private fun dispatchResponse(
        response: Response,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        launchCoroutine {
            // Only a 2xx status succeeds: 201 calls onSuccess, while 422 logs the response and
            // calls onError.
            if (response.isSuccessful) onSuccess() else {
                Logger.debug(response.toString())
                onError()
            }
        }
    }
}
