/*
 * Gathers the video player's view ids from the app's generated R class into named constants, so
 * the player code refers to them through this one class.
 */
package app.videoui;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the video player views.
 */
public abstract class ResourceIds {
    public static final int aspectRatioContainer = R.id.aspect_ratio_container;
    public static final int pauseButton = R.id.pause_button;
    public static final int playButton = R.id.play_button;
    public static final int playOverlay = R.id.play_overlay;
    public static final int soundButton = R.id.sound_button;
    public static final int videoThumbnail = R.id.video_thumbnail;
}
