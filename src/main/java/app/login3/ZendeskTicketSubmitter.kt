/*
 * Runs ticket creation in a coroutine on the IO dispatcher so the caller returns at once; the
 * sender receives the success and failure callbacks directly.
 */
package app.login3

import app.zendesk.ZendeskTicketSender
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jalvero.starship.core.login.network.ZendeskTicketConfigurationDO

class ZendeskTicketSubmitter(
    private val useCase: ZendeskTicketSender = ZendeskTicketSender()
) : CoroutineScope {

    private var scope: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = scope + kotlinx.coroutines.Dispatchers.IO

    fun submitTicket(
            userAgent: String,
            configurationDO: ZendeskTicketConfigurationDO,
            currentUserEmail: String,
            success: () -> Unit,
            failure: () -> Unit
    ) {
        // A new scope over the same Job and dispatcher; cancelling that Job would cancel every
        // pending submission.
        CoroutineScope(coroutineContext).launch {
            useCase.createTicket(userAgent, configurationDO, currentUserEmail, success, failure)
        }
    }
}
