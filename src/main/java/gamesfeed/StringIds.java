package gamesfeed;

import ca.brideria.android.lapressemobile.R;

/**
 * Strings of the games feed screen.
 */
public abstract class StringIds {
    public static final int TITLE = R.string.games_feed_title;
}
