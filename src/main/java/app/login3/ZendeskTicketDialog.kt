/*
 * Shows a support-ticket confirmation dialog to a logged-in user and reports the submission
 * outcome in a second dialog. A session that is not a UserDO gets only a not-logged-in message.
 * Submitting hands the user's email and the configuration to ZendeskTicketSubmitter, whose success
 * or failure callback picks the follow-up message; on success, the injection library is notified
 * before the message is shown.
 */
package app.login3

import android.content.Context
import android.content.DialogInterface
import app.support.DialogStyles
import app.support.LoginCore
import app.support.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jalvero.starship.core.login.model.UserDO
import jalvero.starship.core.login.model.UserSession
import jalvero.starship.core.login.network.ZendeskTicketConfigurationDO

/**
 * Utility class to display a dialog allowing a user to submit a Zendesk ticket
 */
internal class ZendeskTicketDialog {

    /**
     * One submitter per dialog instance, reused for every submit.
     */
    private val ticketSubmitter = ZendeskTicketSubmitter()

    /**
     * Null sessions and any session type other than UserDO take the message branch.
     */
    fun showSupportTicket(
        userAgent: String,
        context: Context,
        configurationDO: ZendeskTicketConfigurationDO,
        currentUser: UserSession?
    ) =
        if (currentUser is UserDO) {
            showTicketDialog(userAgent, context, configurationDO, currentUser)
        } else {
            showMessage(context, StringResources.notLoggedIn)
        }

    private fun showTicketDialog(
        userAgent: String,
        context: Context,
        configurationDO: ZendeskTicketConfigurationDO,
        user: UserDO
    ) {
        val resources = context.resources

        // The configuration supplies the body text; the title and button labels come from string
        // resources.
        MaterialAlertDialogBuilder(context, DialogStyles.DEFAULT)
                .setTitle(resources.getString(StringResources.title))
                .setMessage(configurationDO.descriptionMessage)
                .setNegativeButton(resources.getString(StringResources.cancel), ::onCancelClicked)
                .setPositiveButton(resources.getString(StringResources.submit)) { di, i ->
                    onSubmitClicked(userAgent, configurationDO, user, context, di, i)
                }
                .show()
    }

    /**
     * The dialog's buttons dismiss it by default, so this handler needs no action.
     */
    private fun onCancelClicked(dialogInterface: DialogInterface?, index: Int) {
        // Do nothing
    }

    /**
     * The button index and dialog interface are unused; the context captured here is the one later
     * used for the result dialog.
     */
    private fun onSubmitClicked(userAgent: String, configurationDO: ZendeskTicketConfigurationDO, user: UserDO, context: Context, dialogInterface: DialogInterface?, index: Int) {
        ticketSubmitter.submitTicket(
                userAgent,
                configurationDO,
                user.email,
            { onSubmitSuccess(context) },
            { onSubmitFailure(context) }
        )
    }

    private fun onSubmitSuccess(context: Context) {
        LoginCore.injectionLibrary.onTicketSubmitted()
        showMessage(context, StringResources.submitSuccess)
    }

    private fun onSubmitFailure(context: Context) {
        showMessage(context, StringResources.submitFailure)
    }

    /**
     * Used for the not-logged-in case and for both submission outcomes; its only button just
     * closes it.
     */
    private fun showMessage(context: Context, stringResId: Int) {
        val resources = context.resources

        MaterialAlertDialogBuilder(context, DialogStyles.DEFAULT)
                .setTitle(resources.getString(StringResources.title))
                .setMessage(resources.getString(stringResId))
                .setPositiveButton(resources.getString(StringResources.ok), ::onMessageDismissed)
                .show()
    }

    private fun onMessageDismissed(dialogInterface: DialogInterface?, index: Int) {
        // Do nothing
    }
}
