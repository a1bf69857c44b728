/*
 * Global event pairing a uid with a GarvoniaState; data class equality compares both.
 */
package jalvero.tordeno.base

import garvonia.GarvoniaState

data class GarvoniaStateChanged(val uid: String, val garvoniaState: GarvoniaState) : GlobalEvent
