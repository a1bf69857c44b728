/*
 * Tracks how the app was opened as a LinkSource. updateFromIntent examines only ACTION_VIEW
 * intents. It tries the notification extras first, then the referrer name, and otherwise falls
 * back to User. reset restores User, and every change is logged through setSource.
 */
package app.deeplink3

import android.content.Intent
import app.analytics2.LinkSource
import logging.Logger

class AppOpenTracker {
    /**
     * Starts as User and is only changed through setSource, so callers can read it but not assign
     * it.
     */
    var source: LinkSource = LinkSource.User
        private set

    private fun fromNotificationDeeplink(intent: Intent): LinkSource? {
        // Either extra marks a notification open. Without a data URI this returns null, so the
        // referrer check runs next.
        if (intent.hasExtra("BUNDLE_NOTIFICATION_ID") || intent.hasExtra("DEEPLINK_SOURCE_RECOMMENDED_ARTICLE_NOTIFICATION")) {
            val deeplinkUri = intent.data?.toString()
            return deeplinkUri?.let { LinkSource.Notification(it) }
        }
        return null
    }

    private fun fromReferrer(intent: Intent): LinkSource? {
        val referrerName = intent.extras?.get(Intent.EXTRA_REFERRER_NAME)?.toString()
        return referrerName?.let {
            val referrerType = it
            // A referrer without a data URI still produces a DeepLink.
            val deeplink = (intent.data?.toString()) ?: ""
            LinkSource.DeepLink(
                referrerType,
                deeplink
            )
        }
    }

    fun reset() {
        setSource(LinkSource.User)
    }

    fun updateFromIntent(intent: Intent) {
        val newSource = when {
            intent.action == Intent.ACTION_VIEW -> {
                fromNotificationDeeplink(intent)
                    ?: fromReferrer(intent)
                    ?: LinkSource.User
            }
            else -> LinkSource.User
        }

        setSource(newSource)
    }

    private fun setSource(newSource: LinkSource) {
        Logger.log("App open source updated to $newSource")
        source = newSource
    }
}
