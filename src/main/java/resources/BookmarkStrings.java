package resources;

/**
 * Texts of the bookmarks feed's header.
 */
public abstract class BookmarkStrings {
    public static final int title = R.string.bookmark_feed_title;
    public static final int subtitle = R.string.bookmark_feed_subtitle;
}
