/*
 * GlobalEvent holding a screen name and an analytics EntrySource, compared by value as a data
 * class.
 */
package jalvero.tordeno.base

import app.analytics2.EntrySource

data class NotificationCenterOpened(val screenName: String, val source: EntrySource) : GlobalEvent
