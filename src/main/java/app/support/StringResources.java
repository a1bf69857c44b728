/*
 * Holds one R.string constant per text the support ticket dialog shows: its title, three button
 * labels, and the messages for a signed-out user and for a submission that succeeds or fails.
 */
package app.support;

/**
 * The strings of the support ticket dialog (ZendeskTicketDialog).
 */
public abstract class StringResources {
    public static final int title = R.string.support_ticket_title;
    public static final int cancel = R.string.support_ticket_cancel;
    public static final int submit = R.string.support_ticket_submit;
    public static final int ok = R.string.support_ticket_ok;
    public static final int notLoggedIn = R.string.support_ticket_not_logged_in;
    public static final int submitSuccess = R.string.support_ticket_submit_success;
    public static final int submitFailure = R.string.support_ticket_submit_failure;
}
