/*
 * Declares a payload-free ButtonTapped singleton whose data-object toString prints its bare name.
 */
package jalvero.tordeno.base

data object MelroTecTapped : ButtonTapped()
