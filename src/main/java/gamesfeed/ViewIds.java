/*
 * Gives the games feed placeholder's view ids Java constant names, so code can find those views
 * through one class. The class is abstract and has only static fields.
 */
package gamesfeed;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the games feed placeholder.
 */
public abstract class ViewIds {
    public static final int HIGHLIGHT_IMAGE_FIRST = R.id.games_highlight_image_first;
    public static final int HIGHLIGHT_IMAGE_SECOND = R.id.games_highlight_image_second;
    public static final int PLACEHOLDER_CONTAINER = R.id.games_placeholder_container;
    public static final int PRIMARY_BACKGROUND_FIRST = R.id.games_primary_background_first;
    public static final int PRIMARY_BACKGROUND_SECOND = R.id.games_primary_background_second;
    public static final int PRIMARY_BACKGROUND_THIRD = R.id.games_primary_background_third;
    public static final int PRIMARY_IMAGE = R.id.games_primary_image;
    /**
     * The secondary backgrounds follow the alphabetical order of their names (first, fourth,
     * second, third), and each constant stands on its own.
     */
    public static final int SECONDARY_BACKGROUND_FIRST = R.id.games_secondary_background_first;
    public static final int SECONDARY_BACKGROUND_FOURTH = R.id.games_secondary_background_fourth;
    public static final int SECONDARY_BACKGROUND_SECOND = R.id.games_secondary_background_second;
    public static final int SECONDARY_BACKGROUND_THIRD = R.id.games_secondary_background_third;
    public static final int SECONDARY_IMAGE_FIRST = R.id.games_secondary_image_first;
    public static final int SECONDARY_IMAGE_SECOND = R.id.games_secondary_image_second;
}
