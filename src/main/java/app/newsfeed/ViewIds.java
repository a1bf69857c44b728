package app.newsfeed;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the feed toolbar.
 */
public abstract class ViewIds {
    public static final int rootContainer = R.id.root_container;
    public static final int toolbarRoot = R.id.toolbar_root;
}
