package app.res;

import ca.brideria.android.lapressemobile.R;

/**
 * Drawables of the card views.
 */
public abstract class DrawableIds {
  public static final int userActionBackground = R.drawable.user_action_background;
}
