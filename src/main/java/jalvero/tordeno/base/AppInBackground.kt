/*
 * A single GlobalEvent with no data; as a data object, its toString is just its name.
 */
package jalvero.tordeno.base

data object AppInBackground : GlobalEvent
