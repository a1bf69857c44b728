/*
 * Marker under Event for game events such as GamePanelClosed and GameShared.
 */
package jalvero.tordeno.base

import app.analytics2.Event

interface GameEvent : Event
