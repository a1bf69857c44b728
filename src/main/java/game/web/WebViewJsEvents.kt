/*
 * These helpers push events from the host into game pages. Each event is a JavaScript call built
 * from a function reference and a parameter serialised with Gson. addJavascriptEventHandler sends
 * one event to every WebView that forEachWebView finds in a view group. There is also a helper
 * that detaches a GameWebView from its parent.
 */
package game.web

import android.view.ViewGroup
import android.webkit.WebView
import app.style2.forEachWebView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import logging.Logger
import jalvero.tordeno.game.jsbridge.model.HostApiEventParameter
import jalvero.tordeno.game.jsbridge.model.HostApiFunction

/**
 * Does nothing when the parent is null or is not a ViewGroup.
 */
fun GameWebView.removeFromParent() = (parent as? ViewGroup)?.run { removeView(this@removeFromParent) }

fun ViewGroup.addJavascriptEventHandler(hostApiFunction: HostApiFunction, parameter: HostApiEventParameter) {
    forEachWebView { webView -> sendEventSafely(hostApiFunction, parameter, webView) }
}

fun WebView.sendJavascriptEvent(hostApiFunction: HostApiFunction, parameter: HostApiEventParameter) {
    try {
        val parameterAsJson = Gson().toJson(parameter)
        // If the reference were onEvent and the parameter serialised to {"a":1}, the script would
        // be onEvent({"a":1}).
        val javascriptEvent = "${hostApiFunction.reference}($parameterAsJson)"
        evaluateJavascript(javascriptEvent, null)
        Logger.debug("sendJavascriptEvent: event: $javascriptEvent")
    } catch (e: JsonParseException) {
        Logger.error(e, "sendJavascriptEvent: failed to send javascript event to webView")
    }
}

private fun sendEventSafely(
    function: HostApiFunction,
    parameter: HostApiEventParameter,
    webView: WebView
) {
    try {
        webView.sendJavascriptEvent(function, parameter)
    } catch (e: JsonParseException) {
        Logger.error(e, "sendJavascriptEvent: failed to send javascript event to webView")
    }
}
