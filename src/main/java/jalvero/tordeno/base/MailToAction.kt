/*
 * Pairs the LinkOrigin a link opened from with its inline Action target, as an ActionEvent.
 */
package jalvero.tordeno.base

import app.links.LinkOrigin
import inline.actions.Action

data class MailToAction(
    val linkOpenedOrigin: LinkOrigin,
    val actionTargetModel: Action,
) : ActionEvent
