package adresources;

import ca.brideria.android.lapressemobile.R;

/**
 * Drawables of the video ad overlay.
 */
public abstract class ResourceDrawables {
    public static final int soundOff = R.drawable.video_sound_off;
    public static final int soundOn = R.drawable.video_sound_on;
}
