package contextualfeed;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the contextual feed screen.
 */
public abstract class ContextualFeedViewIds {
    public static final int contextual_feed_container_fragment = R.id.contextual_feed_container_fragment;
}
