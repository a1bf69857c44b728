/*
 * Re-exports seven R.id values of the fullscreen video layout as plain int constants; each field
 * only copies its id, so a renamed view id in the layout must be renamed here as well.
 */
package app.res;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the fullscreen video container.
 */
public abstract class ResourceIds {
  public static final int adVideoParentContainer = R.id.ad_video_parent_container;
  public static final int backgroundFullscreen = R.id.background_fullscreen;
  public static final int controlsContainer = R.id.controls_container;
  public static final int fullscreenButtonContainer = R.id.fullscreen_button_container;
  public static final int fullscreenContainer = R.id.fullscreen_container;
  public static final int fullscreenTextureContainer = R.id.fullscreen_texture_container;
  public static final int textureViewFullscreen = R.id.texture_view_fullscreen;
}
