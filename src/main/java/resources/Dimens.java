package resources;

/**
 * Sizes of the feed list: its margin and the rounding of its outline.
 */
public abstract class Dimens {
    public static final int bottomRadius = R.dimen.feed_list_bottom_radius;
    public static final int feedMargin = R.dimen.feed_margin;
    public static final int topRadius = R.dimen.feed_list_top_radius;
}
