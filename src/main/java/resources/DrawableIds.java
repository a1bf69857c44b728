package resources;

import ca.brideria.android.lapressemobile.R;

/**
 * Drawables of the podcast player.
 */
public abstract class DrawableIds {
    public static final int restartIcon = R.drawable.ic_restart;
}
