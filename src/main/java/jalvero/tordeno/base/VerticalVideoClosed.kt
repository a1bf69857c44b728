/*
 * Media event as a data object, so toString prints its name.
 */
package jalvero.tordeno.base

data object VerticalVideoClosed : MediaEvent
