package jalvero.tordeno.base

/**
 * A global event used to transition to the profile screen.
 */
object StartProfileActivity : GlobalEvent
