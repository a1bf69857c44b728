package jalvero.tordeno.base

/**
 * Has no data; sent when the vertical video screen is shown.
 */
object VerticalVideoScreenOpened : ObjectEvent()
