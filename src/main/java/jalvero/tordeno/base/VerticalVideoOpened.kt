/*
 * Media event holding a list of any element type and a starting index.
 */
package jalvero.tordeno.base

data class VerticalVideoOpened(val postLights: List<*>, val initialOpenIndex: Int) : MediaEvent
