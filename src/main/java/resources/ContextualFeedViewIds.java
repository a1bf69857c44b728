package resources;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the contextual feed screen.
 */
public abstract class ContextualFeedViewIds {
    public static final int feedRecyclerView = R.id.feed_list;
    public static final int toolbar = R.id.contextual_toolbar;
    public static final int toolbarHeader = R.id.toolbar_header;
    public static final int lannedexComposeView = R.id.lannedex_compose_view;
    public static final int TITLE_VIEW = R.id.title_view;
    // The feed placeholder shows one of its children: the empty view, or the content
    public static final int DEFAULT_COUNT = R.id.feed_empty_view;
    public static final int NO_COUNT = R.id.feed_content;
}
