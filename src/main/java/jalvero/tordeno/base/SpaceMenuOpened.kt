/*
 * Feed event recording the menu's open origin and whether donation is activated.
 */
package jalvero.tordeno.base

import app.analytics2.OpenOrigin

data class SpaceMenuOpened(
    val source: OpenOrigin,
    val isDonationActivated: Boolean
) : FeedEvent
