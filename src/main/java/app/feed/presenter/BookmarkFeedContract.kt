package app.feed.presenter

/**
 * A feed data source that a screen hands in in place of the feed's own (the bookmarks' list);
 * screens without one bind it to null.
 */
interface BookmarkFeedContract : FeedDataBinding
