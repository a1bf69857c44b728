/*
 * Holds colour resource ids for the menu's donation background and the selected section's
 * highlight.
 */
package app.menu.res;

import ca.brideria.android.lapressemobile.R;

/**
 * Colours of the sections menu.
 */
public abstract class MenuColors {
    public static final int donationBackground = R.color.menu_donation_background;
    public static final int selectedSectionBackground = R.color.menu_selected_section_background;
}
