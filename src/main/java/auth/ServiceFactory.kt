package auth

import app.login3.ZendeskTicketDialog

/**
 * Builds the support services SupportLauncher shows its ticket dialog through.
 */
internal object ServiceFactory {

    fun builder() = Builder()

    class Builder {
        fun build(): ServiceBuilder = object : ServiceBuilder {
            override fun zendeskTicketDialog() = ZendeskTicketDialog()
        }
    }
}

/** The support services: the ticket dialog. */
internal interface ServiceBuilder {
    fun zendeskTicketDialog(): ZendeskTicketDialog
}
