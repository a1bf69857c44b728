/*
 * Holds the shared icons' drawable resource ids as static int constants, so any call that takes a
 * drawable id can read a field here; each field only forwards an R.drawable value.
 */
package remoteimage;

/**
 * Drawables of the shared icons: content cards, inline links, bookmarks and post footers.
 */
public abstract class IconType {
    public static final int CONTRIBUTION_IMAGE = R.drawable.content_card_contribution;
    public static final int DEFAULT_IMAGE = R.drawable.content_card_default;
    public static final int LINK = R.drawable.ic_inline_link;
    public static final int MAIL = R.drawable.ic_inline_mail;
    public static final int NOTIFICATION_ICON = R.drawable.ic_content_card_notification;
    public static final int audio = R.drawable.ic_footer_audio;
    /**
     * These are the filled and outlined forms of one bookmark icon, for the saved and unsaved
     * states.
     */
    public static final int bookmarked = R.drawable.ic_bookmark_filled;
    public static final int notBookmarked = R.drawable.ic_bookmark;
    public static final int published = R.drawable.ic_footer_published;
    public static final int readingTime = R.drawable.ic_footer_reading_time;
    public static final int updated = R.drawable.ic_footer_updated;
}
