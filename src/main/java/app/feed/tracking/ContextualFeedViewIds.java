package app.feed.tracking;

import ca.brideria.android.lapressemobile.R;

/**
 * Children of the feed placeholder: the empty-feed view and the feed content.
 */
public abstract class ContextualFeedViewIds {
    public static final int DEFAULT_COUNT = R.id.feed_empty_view;
    public static final int NO_COUNT = R.id.feed_content;
}
