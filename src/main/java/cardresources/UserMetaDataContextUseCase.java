package cardresources;

import ca.brideria.android.lapressemobile.R;

/**
 * Resources of the horizontal card list.
 */
public abstract class UserMetaDataContextUseCase {
    public static final int cardBackground = R.color.card_pulled_background;
}
