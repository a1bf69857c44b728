/*
 * Exposes three of the app's R view ids, those of the video container, as constants of this class.
 */
package videoresources;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the video container.
 */
public abstract class ResourceIds {
    public static final int ad_video_container = R.id.ad_video_container;
    public static final int aspect_ratio_video_container = R.id.aspect_ratio_video_container;
    public static final int texture_view = R.id.texture_view;
}
