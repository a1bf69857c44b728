package jalvero.tordeno.base

/**
 * Has no data; sent when the fullscreen photo is closed.
 */
object PhotoFullscreenClose : ObjectEvent()
