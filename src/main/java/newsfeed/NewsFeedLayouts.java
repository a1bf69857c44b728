package newsfeed;

import ca.brideria.android.lapressemobile.R;

/**
 * Layouts of the news feed screen.
 */
public abstract class NewsFeedLayouts {
    public static final int toolbarLayout = R.layout.news_toolbar;
    public static final int contentLayout = R.layout.news_content;
}
