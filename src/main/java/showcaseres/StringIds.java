package showcaseres;

import ca.brideria.android.lapressemobile.R;

/**
 * Strings of the showcase screen.
 */
public abstract class StringIds {
    public static final int title = R.string.home_tab_showcase;
}
