/*
 * Turns inline link actions into navigation. URL actions go to the deeplink handler with a link
 * content context, while store and email actions start an external activity. Unknown actions are
 * only logged. For store and mail, analytics and the event bus are notified only when
 * startActivity returns without throwing, so a failed launch leaves no record.
 */
package app.home2

import inline.actions.Action
import inline.actions.EmailAction
import inline.actions.OpenStoreAction2
import inline.actions.OpenUrlAction
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import content.ContentContext
import app.android.IntentFactory
import app.links.LinkOpenHandler
import app.links.LinkOpenTarget
import app.links.LinkOrigin
import logging.Logger
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.OpenMailAction
import jalvero.tordeno.base.OpenStoreAction
import jalvero.tordeno.base.deeplink.DeeplinkHandler

open class LinkActionHandler(
    private val activity: FragmentActivity,
    private val navigationDirector: AppEventBus,
    private val urlController: DeeplinkHandler,
    private val linkOpenedAnalyticsHelper: LinkOpenHandler
) {

    /**
     * Dispatches on the action's runtime type; an action type not matched here reaches the else
     * branch and is logged.
     */
    fun handleAction(linkOpenedOrigin: LinkOrigin, model: Action) {
        when (model) {
            is OpenUrlAction -> urlController.openDeeplink(linkOpenedOrigin, Uri.parse(model.url), ContentContext.LinkContext)
            is OpenStoreAction2 -> openStore(linkOpenedOrigin, model)
            is EmailAction -> sendEmail(linkOpenedOrigin, model)
            else -> Logger.warn("Unknown action: $model")
        }
    }

    private fun openStore(linkOpenedOrigin: LinkOrigin, model: OpenStoreAction2) {
        val intent = IntentFactory.create(Uri.parse(model.url))
        // runCatching swallows any exception from the launch, such as no app handling the URI, and
        // the failure is neither logged nor reported.
        runCatching {
            activity.startActivity(intent)
        }.onSuccess {
            linkOpenedAnalyticsHelper.openLink(linkOpenedOrigin, LinkOpenTarget.STORE, model.url)
            navigationDirector.emitActionPerformed(OpenStoreAction)
        }
    }

    private fun sendEmail(linkOpenedOrigin: LinkOrigin, model: EmailAction) {
        // The bare mailto: data with ACTION_SENDTO targets mail apps. Recipients and subject are
        // added as extras only when present.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            val recipientList = model.recipients.toTypedArray()
            if (recipientList.isNotEmpty()) {
                putExtra(Intent.EXTRA_EMAIL, recipientList)
            }
            if (model.subject.isNotBlank()) {
                putExtra(Intent.EXTRA_SUBJECT, model.subject)
            }
        }

        runCatching {
            activity.startActivity(intent)
        }.onSuccess {
            // Analytics get the recipients joined by commas, for example recipients r1 and r2 give
            // mailto:r1,r2; an empty list gives just mailto:.
            val mailTo = "mailto:${TextUtils.join(",", model.recipients)}"
            linkOpenedAnalyticsHelper.openLink(linkOpenedOrigin, LinkOpenTarget.MAIL, mailTo)
            navigationDirector.emitActionPerformed(OpenMailAction)
        }
    }
}
