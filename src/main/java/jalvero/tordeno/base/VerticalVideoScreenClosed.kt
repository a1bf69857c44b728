package jalvero.tordeno.base

/**
 * Has no data; sent when the vertical video screen is closed.
 */
object VerticalVideoScreenClosed : ObjectEvent()
