package resources;

import ca.brideria.android.lapressemobile.R;

/**
 * Colours of the showcase promotion: the tint of its animation.
 */
public abstract class ColorResources {
    public static final int showcaseTint = R.color.showcase_promo_tint;
}
