package app.menu.res;

import ca.brideria.android.lapressemobile.R;

/**
 * Icons of the sections menu's donation entry.
 */
public abstract class DonationIcons {
    public static final int donation = R.drawable.menu_donation_icon;
}
