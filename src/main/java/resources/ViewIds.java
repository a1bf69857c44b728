package resources;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the fullscreen media item.
 */
public abstract class ViewIds {
    public static final int animation = R.id.animation_image;
    public static final int picture = R.id.picture_image;
}
