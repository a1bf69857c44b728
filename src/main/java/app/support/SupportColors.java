package app.support;

import ca.brideria.android.lapressemobile.R;

/**
 * Colours of the app's chrome.
 */
public abstract class SupportColors {
    public static final int TOOLBAR_BACKGROUND = R.color.toolbar_background;
}
