package remoteimage;

/**
 * Dimensions of the shared content card views.
 */
public abstract class DimenIds {
    public static final int CARD_PADDING = R.dimen.content_card_padding;
}
