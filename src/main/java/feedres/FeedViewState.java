package feedres;

import ca.brideria.android.lapressemobile.R;

/**
 * Children of the feed placeholder, by the state they show: the empty-feed view, or the feed
 * content with its loading spinner.
 */
public abstract class FeedViewState {
    public static final int EMPTY = R.id.feed_empty_view;
    public static final int SPINNER_AND_DATA = R.id.feed_content;
}
