/*
 * CardEvent holding an untyped list, the index to open first, the link origin, an open method and
 * an optional navigation header.
 */
package jalvero.tordeno.base

import jalvero.tordeno.base.context.ContextItem
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import app.links.LinkOrigin

/**
 * The list is List<*>, so anyone reading postLights must cast its elements; nothing here ties
 * initialOpenIndex to the list's size.
 */
data class OpenMultipleCards(val postLights: List<*>,
                             val initialOpenIndex: Int,
                             val linkOpenedOrigin: LinkOrigin,
                             val openMethod: ContextItem.OpenMethod,
                             val cardHeader: NavigationHeaderDO?) : CardEvent
