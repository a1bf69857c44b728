/*
 * Marker for sign-in events; LoginFinished and Logout implement it, but LoginSuccess does not.
 */
package jalvero.tordeno.base

import app.analytics2.Event

interface LoginEvent : Event
