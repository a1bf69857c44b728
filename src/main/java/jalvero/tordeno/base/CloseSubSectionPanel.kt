/*
 * Singleton global event with no data, asking the sub-section panel to close.
 */
package jalvero.tordeno.base

object CloseSubSectionPanel : GlobalEvent
