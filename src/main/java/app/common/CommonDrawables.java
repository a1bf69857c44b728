package app.common;

import ca.brideria.android.lapressemobile.R;

/**
 * Drawables shared by the section lists.
 */
public abstract class CommonDrawables {
    public static final int sectionBackground = R.drawable.section_background;
}
