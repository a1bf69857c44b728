/*
 * A singleton global event that asks for the drawer menu to open.
 */
package jalvero.tordeno.base

object DrawerMenuOpenRequest : GlobalEvent
