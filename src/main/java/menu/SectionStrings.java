/*
 * String resource ids for the sections menu's titles, held as int constants that Java code can
 * read directly.
 */
package menu;

import ca.brideria.android.lapressemobile.R;

/**
 * Titles of the sections menu.
 */
public abstract class SectionStrings {
    public static final int favoritesTitle = R.string.menu_favorites_title;
    public static final int footerTitle = R.string.menu_footer_title;
    public static final int menuTitle = R.string.menu_title;
}
