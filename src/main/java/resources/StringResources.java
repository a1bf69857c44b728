package resources;

import ca.brideria.android.lapressemobile.R;

/**
 * Texts of the snack bars, the feed toolbar and the showcase promotion.
 */
public abstract class StringResources {
    public static final int errorMessage = R.string.snackbar_error_message;
    public static final int internetMessage = R.string.snackbar_internet_message;
    public static final int loading = R.string.loading_message;
    public static final int showcaseButton = R.string.showcase_promo_button;
    public static final int showcaseSubtitle = R.string.showcase_promo_subtitle;
    public static final int showcaseTitle = R.string.showcase_promo_title;
}
