package app.resources;

/**
 * Colours of the shared dialogs.
 */
public abstract class ColorIds {
    public static final int dialogBackground = R.color.dialog_background;
}
