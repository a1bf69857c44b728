/*
 * Maps an app-event name to its callback type and routes the event's value to the matching
 * AdCallbacks method; unknown names become UNSUPPORTED and are only logged.
 */
package app.ads

import logging.Logger

fun AdCallbacks.dispatchCallback(key: AdCallbackType, value: String) {
    when (key) {
        AdCallbackType.BUTTON_CLICKED -> this.onButtonClicked(value)
        AdCallbackType.AD_SIZE -> this.onAdSizeReceived(value)
        else -> Logger.debug("Unsupported callback")
    }
}

fun String.findCallbackType() = AdCallbackType.entries.find { it.value == this } ?: AdCallbackType.UNSUPPORTED
