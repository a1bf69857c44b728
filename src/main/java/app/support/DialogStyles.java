package app.support;

/**
 * The theme of the support ticket dialogs (ZendeskTicketDialog).
 */
public abstract class DialogStyles {
    public static final int DEFAULT = R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog;
}
