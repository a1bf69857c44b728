package feedresources;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the contextual feed screen.
 */
public abstract class ContextualFeedViewIds {
    public static final int closeButton = R.id.close_button;
    public static final int toolbarContainer = R.id.toolbar_container;
}
