package jalvero.tordeno.base

/**
 * Stateless singleton button event.
 */
object PromotePostTapped : ButtonTapped()
