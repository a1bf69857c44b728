/*
 * CardEvent holding an untyped list, a starting index, a link origin, an open method and an
 * optional navigation header.
 */
package jalvero.tordeno.base

import jalvero.tordeno.base.context.ContextItem
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import app.links.LinkOrigin

/**
 * Has the same fields as OpenMultipleCards but is a separate CardEvent type, so handlers can
 * branch on which of the two arrived.
 */
data class ResumeReadingStory(val postLights: List<*>,
                              val initialOpenIndex: Int,
                              val linkOpenedOrigin: LinkOrigin,
                              val openMethod: ContextItem.OpenMethod,
                              val cardHeader: NavigationHeaderDO?) : CardEvent
