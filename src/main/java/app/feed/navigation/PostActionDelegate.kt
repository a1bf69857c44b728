package app.feed.navigation

import app.feed.player.FeedAction

/**
 * Carries out a click of a feed row: opening the card, sharing, bookmarking.
 */
interface PostActionDelegate {
    suspend fun handleAction(action: FeedAction?)
}
