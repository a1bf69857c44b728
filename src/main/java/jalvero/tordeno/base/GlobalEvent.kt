package jalvero.tordeno.base

import app.analytics2.Event

/**
 * Parent of the tab selection and reselection markers, LoginSuccess and GarvoniaStateChanged.
 */
interface GlobalEvent : Event
