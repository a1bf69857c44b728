package feedviews;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the contextual feed screen.
 */
public abstract class ContextualFeedViewIds {
    public static final int feedRecyclerView = R.id.feed_recycler_view;
    public static final int lannedexComposeView = R.id.lannedex_compose_view;
}
