package bookmarkfeed;

import ca.brideria.android.lapressemobile.R;

/**
 * Layouts of the bookmark screen.
 */
public abstract class BookmarkLayoutIds {
    public static final int bookmarkContent = R.layout.bookmark_content;
}
