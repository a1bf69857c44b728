package jalvero.tordeno.base

/**
 * Has no data; sent when a photo is opened fullscreen.
 */
object PhotoFullscreenOpened : ObjectEvent()
