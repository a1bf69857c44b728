package feedresources;

import ca.brideria.android.lapressemobile.R;

/**
 * Layouts and sizes the feed screens share: each feed's toolbar, the default content, the divider
 * row, and the number of items a page of a feed holds.
 */
public abstract class FeedTrackingKeys {
    public static final int TOOLBAR_TITLE = R.layout.feed_toolbar_title;
    public static final int TOOLBAR_LOGO = R.layout.news_toolbar;
    public static final int CONTAINER = R.layout.news_toolbar;
    public static final int DEFAULT_SPAN = R.layout.bookmark_content;
    public static final int DIVIDER_LAYOUT = R.layout.feed_divider;
    public static final int DEFAULT_PAGE_SIZE = 10;
}
