/*
 * Bundles the link origin, the parsed navigation object and the raw URL string into one
 * GlobalEvent.
 */
package jalvero.tordeno.base

import app.links.LinkOrigin
import jalvero.tordeno.base.deeplink.NavigationDO

data class NavigateToDeeplink(
    val linkOpenedOrigin: LinkOrigin,
    val navigation: NavigationDO,
    val url: String
) : GlobalEvent
