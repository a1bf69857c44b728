package app.braze

import jalvero.tordeno.base.context.ApplicationState

/**
 * When a banner placement may be asked for again: refreshDelay is in seconds, counted from the
 * placement's last request.
 */
internal object NetworkRefresh {
    fun shouldRefresh(lastRefresh: Long, refreshDelay: Int): Boolean =
        System.currentTimeMillis() - lastRefresh >= refreshDelay * 1000L
}

/**
 * Banners show only in the app's main screens, not while it boots or onboards.
 */
internal fun ApplicationState.bannersAllowed(): Boolean = this is ApplicationState.Main
