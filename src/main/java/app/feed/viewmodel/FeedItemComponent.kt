package app.feed.viewmodel

/**
 * Marks the view models and binders that back one feed item; FeedViewModelFactory creates them by
 * class.
 */
interface FeedItemComponent
