package videolayouts;

import ca.brideria.android.lapressemobile.R;

/**
 * Layouts of the video renderers.
 */
public abstract class Layouts {
    public static final int videoView = R.layout.video_view;
}
