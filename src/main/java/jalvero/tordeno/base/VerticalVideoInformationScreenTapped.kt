/*
 * Button-tap event as a data object, adding no fields of its own.
 */
package jalvero.tordeno.base

data object VerticalVideoInformationScreenTapped : ButtonTapped()
