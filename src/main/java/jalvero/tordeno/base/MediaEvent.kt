/*
 * Marker interface extending Event, used to group media-related events under one type.
 */
package jalvero.tordeno.base

import app.analytics2.Event

interface MediaEvent : Event
