package resources;

/**
 * Texts of the bookmarks feed's header.
 */
public abstract class BookmarkStrings {
    public static final int title = R.string.bookmark_feed_title;
    public static final int subtitle = R.string.bookmark_feed_subtitle;
    /** The screen's title when the game center is on: the bookmarks tab's name. */
    public static final int titleFeatureEnabled = R.string.home_tab_bookmarks;
}
