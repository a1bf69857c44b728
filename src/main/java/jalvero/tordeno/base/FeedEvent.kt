/*
 * Marker under Event that groups feed events such as FeedUpdated and FilterChanged.
 */
package jalvero.tordeno.base

import app.analytics2.Event

interface FeedEvent : Event
