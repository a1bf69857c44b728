/*
 * Gives the video ad overlay's view ids short names, each taken from the generated R.id class. The
 * class is abstract and has only static fields, so code reads the ids without creating an
 * instance.
 */
package adresources;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the video ad overlay.
 */
public abstract class ResourceIds {
    public static final int adInfo = R.id.ad_info;
    public static final int adVideoParentContainer = R.id.ad_video_parent_container;
    public static final int animation = R.id.animation;
    public static final int durationLabel = R.id.duration_label;
    public static final int durationText = R.id.duration_text;
    public static final int loadingIndicator = R.id.loading_indicator;
    public static final int placeholder = R.id.placeholder;
    public static final int primaryControls = R.id.primary_controls;
    public static final int secondaryControls = R.id.secondary_controls;
    public static final int soundOnOffButton = R.id.sound_on_off_button;
    public static final int videoOverlayContainer = R.id.video_overlay_container;
    public static final int videoOverlayPlayButton = R.id.video_overlay_play_button;
}
