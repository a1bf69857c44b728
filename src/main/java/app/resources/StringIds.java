package app.resources;

/**
 * Texts of the shared dialogs.
 */
public abstract class StringIds {
    public static final int loadingMessage = R.string.loading_message;
}
