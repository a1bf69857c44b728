/*
 * Open card event base extending the analytics event type, so implementers need not share this
 * package.
 */
package jalvero.tordeno.base

import app.analytics2.Event

interface CardEvent : Event
