package feedlayout;

import ca.brideria.android.lapressemobile.R;

/**
 * Layouts of the feed rows.
 */
public abstract class FeedLayouts {
    public static final int blockFooter = R.layout.guidelines_layout;
}
