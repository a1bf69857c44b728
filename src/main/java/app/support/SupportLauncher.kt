package app.support

import android.app.Activity
import app.login3.ZendeskTicketDialog
import auth.ServiceBuilder
import auth.ServiceFactory
import jalvero.starship.core.login.model.UserSession
import jalvero.starship.core.login.network.ZendeskTicketConfigurationDO

object SupportLauncher {

    private var configBuilder: ServiceBuilder = ServiceFactory.builder().build()
    /**
     * Built on the first launchSupport call and reused afterwards. Default lazy is synchronized,
     * so concurrent first calls still build one dialog, and configBuilder is read only at that
     * first access.
     */
    private val lazyService = lazy { buildService() }

    private fun buildService(): ZendeskTicketDialog {
        return configBuilder.zendeskTicketDialog()
    }

    private fun getLazyService(): ZendeskTicketDialog {
        return lazyService.value
    }

    /**
     * Shows the Zendesk ticket through the lazily built service.
     *
     * @param userAgent The application's user-agent
     * @param activity The activity used to show the ticket
     * @param configurationDO The Zendesk ticket configuration
     * @param userSession The user session, if any
     */
    fun launchSupport(userAgent: String, activity: Activity, configurationDO: ZendeskTicketConfigurationDO, userSession: UserSession?) {
        getLazyService().showSupportTicket(userAgent, activity, configurationDO, userSession)
    }

}
