package res;

import ca.brideria.android.lapressemobile.R;

/**
 * Dimensions of the fullscreen video screen.
 */
public abstract class ResourceDimens {
    public static final int controlsBottomMargin = R.dimen.controls_bottom_margin;
}
