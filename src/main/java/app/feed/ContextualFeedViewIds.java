package app.feed;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the contextual feed screen.
 */
public abstract class ContextualFeedViewIds {
    public static final int feedRecyclerView = R.id.feed_recycler_view;
}
