package app.strings;

import ca.brideria.android.lapressemobile.R;

/**
 * Texts of the placeholder a carousel shows in place of posts it has none of.
 */
public abstract class StringResources {
    public static final int placeholderTitle = R.string.feed_placeholder_title;
    public static final int placeholderSubtitle = R.string.feed_placeholder_subtitle;
    public static final int placeholderSubtitleAlt = R.string.feed_placeholder_subtitle_alt;
}
