/*
 * Gathers theme colour resource ids as int constants; each field holds an R.color id, not a colour
 * value, so a caller still resolves it through resources.
 */
package app.cache;

import ca.brideria.android.lapressemobile.R;

/**
 * Theme colours of the menus and players.
 */
public abstract class ThemeColors {
    public static final int headerText = R.color.theme_header_text;
    public static final int progress = R.color.theme_progress;
    public static final int sectionBackground = R.color.theme_section_background;
    public static final int track = R.color.theme_track;
    public static final int footerTint = R.color.theme_footer_tint;
}
