/*
 * Gathers the dimension resource ids for the menu header's height, text size and both paddings in
 * one place.
 */
package app.menu.res;

import ca.brideria.android.lapressemobile.R;

/**
 * Dimensions of the sections menu's headers.
 */
public abstract class MenuDimens {
    public static final int headerHeight = R.dimen.menu_header_height;
    public static final int headerHorizontalPadding = R.dimen.menu_header_horizontal_padding;
    public static final int headerTextSize = R.dimen.menu_header_text_size;
    public static final int headerVerticalPadding = R.dimen.menu_header_vertical_padding;
}
