/*
 * Holds the dimension resource ids of the card pager and cards as static fields; each value is an
 * id, not a size, and must be resolved through the resources to get pixels.
 */
package tordeno.di;

import ca.brideria.android.lapressemobile.R;

/**
 * Dimensions of the card pager and of the cards.
 */
public abstract class CardDimens {
    public static final int BASE_OFFSET = R.dimen.card_base_offset;
    public static final int FALLOFF_DISTANCE = R.dimen.card_falloff_distance;
    public static final int PEEK_OFFSET = R.dimen.card_peek_offset;
    public static final int STACK_OFFSET = R.dimen.card_stack_offset;
    public static final int cardBackgroundCornerRadius = R.dimen.card_background_corner_radius;
    public static final int cardCornerRadius = R.dimen.card_corner_radius;
    public static final int cardSpacing = R.dimen.card_spacing;
    /**
     * A resource of its own, apart from swipeThreshold, so changing one leaves the other as it is.
     */
    public static final int scaledSwipeThreshold = R.dimen.card_scaled_swipe_threshold;
    public static final int slidingCardPullThreshold = R.dimen.card_sliding_pull_threshold;
    public static final int spacing = R.dimen.card_list_spacing;
    public static final int swipeThreshold = R.dimen.card_swipe_threshold;
}
