package feedstate

/**
 * The refresh state a feed hands its adapter; any other value than [Refreshing] hides the
 * refresh indicator.
 */
sealed class FeedRefreshState {
    object Refreshing : FeedRefreshState()
}
