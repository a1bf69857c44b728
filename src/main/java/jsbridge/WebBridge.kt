/*
 * Exposes methods that page JavaScript in a WebView can call and routes them to a
 * GameEventsDelegate. Plain events and sharing requests go straight to the delegate. A user-info
 * request reads the user context, loads the logged-in user off the main thread, and sends the
 * result back to the page as a callback.
 */
package jsbridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import logging.Logger
import game.web.sendJavascriptEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support.LoginCore
import jalvero.tordeno.game.jsbridge.model.CallbackResponse
import jalvero.tordeno.game.jsbridge.model.HostApiCallbackParameter
import jalvero.tordeno.game.jsbridge.model.HostApiFunction
import events.GameEventsDelegate
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class WebBridge(
    private val webView: WebView,
    private val gameEventsDelegate: GameEventsDelegate
) {

    @JavascriptInterface
    fun sendEvent(event: String) {
        // Passes the raw event string to the delegate without parsing it.
        Logger.instance.log("sendEvent: event=$event")
        gameEventsDelegate.handleEvent(event)
    }

    @JavascriptInterface
    fun sendUserInfo(event: String) {
        Logger.instance.log("sendUserInfo: event=$event")
        // Reads the context on the calling bridge thread, before the coroutine starts.
        val userContext = gameEventsDelegate.userContextProvider.createUserContext()
        CoroutineScope(Dispatchers.Main).launch {
            // isLogged is a String; only "true" in any case loads a user. Any other value leaves
            // the token and expiry null.
            val user = if(userContext.isLogged.toBoolean()) withContext(Dispatchers.IO) {
                LoginCore.injectionLibrary.loadUser()
            } else null
            // The incoming event string is used as the callback identifier.
            webView.sendJavascriptEvent(
                HostApiFunction.EXECUTE_CALLBACK,
                HostApiCallbackParameter(
                    event,
                    CallbackResponse.UserInfo(
                        deviceInstanceId = userContext.deviceInstanceId,
                        authorizationToken = user?.token,
                        tokenExpirationDate = user?.let {
                            // The timestamp is given in seconds
                            val date = it.expirationTimestamp.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
                            // Builds an ISO-8601 UTC string, so a timestamp of 0 gives
                            // "1970-01-01T00:00:00Z".
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }.format(Date(date))
                        }
                    )
                )
            )
        }
    }

    @JavascriptInterface
    fun openSharing(title: String, body: String, callbackId: String, stringData: String?) {
        // When stringData is null, the method returns and nothing is shared.
        gameEventsDelegate.share(title, body, stringData ?: return)
    }

}
