package feed.resources;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the contextual feed screen.
 */
public abstract class ContextualFeedViewIds {
    public static final int toolbarHeader = R.id.toolbar_header;
}
