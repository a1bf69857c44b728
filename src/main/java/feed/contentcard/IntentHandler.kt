package feed.contentcard

import android.content.Intent

/**
 * Takes the intent built from a content card's link; DeepLinkIntentHandler routes it as a deep link.
 */
interface IntentHandler {
    fun handleIntent(intent: Intent)

    fun onLinkClick(intent: Intent) = handleIntent(intent)
}
