package app.newsfeed;

import ca.brideria.android.lapressemobile.R;

/**
 * Texts of the news feed toolbar: the status shown while the feed loads.
 */
public abstract class NewsFeedStrings {
    public static final int statusLabel = R.string.loading_message;
}
