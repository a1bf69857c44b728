package app.feed.presenter

/**
 * Whether a feed shows placeholder rows while its items load: the default does, NoPlaceholder
 * (search, showcase, games) does not.
 */
sealed interface PlaceholderStrategy {
    object Default : PlaceholderStrategy
}

object NoPlaceholder : PlaceholderStrategy
