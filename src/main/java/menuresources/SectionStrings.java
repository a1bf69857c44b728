package menuresources;

import ca.brideria.android.lapressemobile.R;

/**
 * Titles of the menu feed.
 */
public abstract class SectionStrings {
    public static final int menu_title = R.string.menu_title;
}
