package resources;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the video control panel.
 */
public abstract class ResourceIds {
    public static final int duration = R.id.duration;
    public static final int position = R.id.position;
    public static final int timeBar = R.id.time_bar;
}
