/*
 * Holds the fullscreen video screen's view ids as static int constants that forward R.id values of
 * the app's generated R class, so views are looked up by these names.
 */
package res;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the fullscreen video screen.
 */
public abstract class ResourceIds {
    public static final int closeButton = R.id.close_button;
    public static final int exitFullscreenButton = R.id.exit_fullscreen_button;
    public static final int fullscreenButtonContainer = R.id.fullscreen_button_container;
    public static final int fullscreenContainer = R.id.fullscreen_container;
    /**
     * horizontalList and verticalRecyclerView are the ids of the screen's two lists.
     */
    public static final int horizontalList = R.id.horizontal_list;
    public static final int soundButton = R.id.sound_button;
    public static final int soundButtonContainer = R.id.sound_button_container;
    public static final int verticalRecyclerView = R.id.vertical_recycler_view;
    public static final int videoControls = R.id.video_controls;
    public static final int videoViewContainer = R.id.video_view_container;
}
