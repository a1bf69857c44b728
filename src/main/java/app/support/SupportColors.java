/*
 * Re-exports four R.color ids as constants: a toolbar background, plus neutral, active and error
 * shades named for login support.
 */
package app.support;

import ca.brideria.android.lapressemobile.R;

/**
 * Colours of the app's chrome.
 */
public abstract class SupportColors {
    public static final int TOOLBAR_BACKGROUND = R.color.toolbar_background;
    public static final int neutral = R.color.login_support_neutral;
    public static final int active = R.color.login_support_active;
    public static final int error = R.color.login_support_error;
}
