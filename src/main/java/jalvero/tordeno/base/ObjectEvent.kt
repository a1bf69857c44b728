/*
 * Abstract base that implements the analytics Event interface and adds no members, so subclasses
 * inherit Event's contract.
 */
package jalvero.tordeno.base

import app.analytics2.Event

abstract class ObjectEvent : Event
