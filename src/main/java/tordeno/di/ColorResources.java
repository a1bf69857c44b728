package tordeno.di;

import ca.brideria.android.lapressemobile.R;

/**
 * Colours of the cards: the mask drawn over a card behind the front one, the pulse of a card
 * still loading, the handle bar and the primary background.
 */
public abstract class ColorResources {
    public static final int BACKGROUND_PRIMARY = R.color.screen_background;
    public static final int cardBackgroundMask = R.color.card_background_mask;
    public static final int handleBar = R.color.card_handle_bar;
    public static final int placeholderPulseStart = R.color.card_placeholder_pulse_start;
    public static final int placeholderPulseEnd = R.color.card_placeholder_pulse_end;
}
